/*
 * Carries configuration values delivered by the getConfig request of RequestInterface, as plain
 * getters and setters over five fields that start from fixed defaults. No method validates or
 * transforms a value.
 */
package wallpapers.datamodel;

public class Config {

    /**
     * Defaults to 5 until a setter replaces it; any int is accepted, including zero or negative.
     */
    private int mostrarIntersticialAdmob = 5;
    private boolean mostrarAdBotonesMenu = false;
    private boolean mostrarAdSalida = true;
    /**
     * Both ad id strings start as null, so a reader must handle null when no value has been set.
     */
    private String listAdId = null;
    private String splashAdId = null;

    public int getMostrarIntersticialAdmob() {
        return mostrarIntersticialAdmob;
    }

    public void setMostrarIntersticialAdmob(int mostrarIntersticialAdmob) {
        this.mostrarIntersticialAdmob = mostrarIntersticialAdmob;
    }

    public boolean isMostrarAdBotonesMenu() {
        return mostrarAdBotonesMenu;
    }

    public void setMostrarAdBotonesMenu(boolean mostrarAdBotonesMenu) {
        this.mostrarAdBotonesMenu = mostrarAdBotonesMenu;
    }

    public boolean isMostrarAdSalida() {
        return mostrarAdSalida;
    }

    public void setMostrarAdSalida(boolean mostrarAdSalida) {
        this.mostrarAdSalida = mostrarAdSalida;
    }

    public String getListAdId() {
        return listAdId;
    }

    public void setListAdId(String listAdId) {
        this.listAdId = listAdId;
    }

    public String getSplashAdId() {
        return splashAdId;
    }

    public void setSplashAdId(String splashAdId) {
        this.splashAdId = splashAdId;
    }
}
