/*
 * Callback an implementer uses to rebuild its displayed state on request.
 */
package adhan.algeria.adan.algerie.ui.interfaces;

public interface RefreshInterface {
	public void onRefresh();
}
