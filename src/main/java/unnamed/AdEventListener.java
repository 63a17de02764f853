package unnamed;

public interface AdEventListener extends RefreshComponent {

}
