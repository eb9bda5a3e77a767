package wallpapers.utils;

/**
 * Clase con constantes utilizadas en la aplicación
 *
 */
public class Constantes
{
    // Enlace de la app para compartir por otros medios
    public static String ENLACE_MARKET_COMPARTIR_APP = "https://play.google.com/store/apps/details?id=";

    // El paquete de la aplicación
    public static String PAQUETE_MANIFEST = "";

    // Enlaces a la ficha de la app en el market
    public static final String ENLACE_MARKET_PLAY = "market://details?id=amazing.photoshop.images";
    public static final String ENLACE_MARKET_WEB = "https://play.google.com/store/apps/details?id=amazing.photoshop.images";

    // Enlace para votar la app
    public static String ENLACE_MARKET_PUNTUAR_APP = "market://details?id=";
    /**
     * Like the sharing and rating links, this ends in id= and needs a package name appended.
     */
    public static String ENLACE_MARKET_GENERICO = "market://details?id=";

    // Valores para las preferencias
    public static final String PREFERENCIAS_ARCHIVO = "archivoPreferencias";
    /**
     * Key names inside PREFERENCIAS_ARCHIVO; renaming one loses the value already saved under it.
     */
    public static final String PREFERENCIAS_CLAVE_APPVOTADA = "appVotada";
    public static final String PREFERENCIAS_CLAVE_PARTIDAS = "partidas";


    /**
     * Package names of the apps used as sharing targets.
     */
    public static final String WHATSAPP = "com.whatsapp";
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String TWITTER = "com.twitter";

    // Tiempo de presentación
    public static final int TIEMPO_PRESENTACION = 7000;

    // Analytics
    public static final String ANALYTICS_ID = "UA-00000000-0";

    // Admob
    public static final String ADMOB_BANNER_INFERIOR = "ca-app-pub-0000000000000000/0000000000";
    public static final String ADMOB_INTERSTICIAL = "ca-app-pub-0000000000000000/0000000001";
}
