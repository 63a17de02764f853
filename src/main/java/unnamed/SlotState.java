package unnamed;

class SlotState {
    public SlotState(){
        index = -1;
    }

    public SlotState (int index) {
        this.index = index;
    }

    public int count;
    public int index;
    public boolean enabled;
}
