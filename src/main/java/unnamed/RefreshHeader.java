package unnamed;

public interface RefreshHeader extends RefreshComponent {

}
