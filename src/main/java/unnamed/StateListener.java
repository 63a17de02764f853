package unnamed;

public interface StateListener {
  void onStateChanged(boolean enterState, boolean hide);
}
