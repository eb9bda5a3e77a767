/*
 * Builds the main image screen: a CustomViewPager backed by ImagePagerAdapter, 66 thumbnails that
 * each get a listener for their own index, back and next arrows, and four bar buttons wired to the
 * listenerBarraMenu helpers. The listeners, ads, rating prompt and menu actions come from
 * inherited MenuControllerActivity helpers; this class wires them to views in onCreate. It also
 * syncs the list ad ID in the shared Inicio.mConfig and exposes the newest instance through a
 * static Context. Any message delivered to exitHandler finishes the activity.
 */
package amazing.photoshop.images;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import wallpapers.controllers.MenuControllerActivity;
import wallpapers.utils.Constantes;
import wallpapers.utils.CustomViewPager;
import wallpapers.utils.ImagePagerAdapter;

/**
 * Implements Handler.Callback so that the exitHandler built in onCreate routes its messages to
 * handleMessage below.
 */
public class MenuActivity extends MenuControllerActivity implements Handler.Callback {


    /**
     * Set to the newest MenuActivity in onCreate and returned by getContexto; null until the first
     * one is created, and again once that one is destroyed.
     */
    public static Context contextoMenuActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Establecer la pantalla completa
        quitaTituloYnotificationsBar(true, true);


        // The layout must be set before the findViewById calls below, which look up views inside
        // it.
        setContentView(R.layout.activity_menu);
        // new Handler(this) binds to the calling thread's looper; onCreate runs on the main
        // thread, so handleMessage and the finish it calls run there too.
        exitHandler = new Handler(this);

        Log.i("COMIENZO", "COMIENZA MENUACTIVITY!!!!!!!!!!!!!!!!!!!!!!!!");

        mostrarBannerInferior();

        // Inicio.mConfig holds Config's defaults until the server's values arrive. When the
        // stored list ad ID differs from the resource string, the
        // resource wins and the interstitial is set up again; a match skips that step.
        if (!getString(R.string.facebook_interstitial_list).equals(Inicio.mConfig.getListAdId())) {
            Inicio.mConfig.setListAdId(getString(R.string.facebook_interstitial_list));
            inicializarIntersticialFacebook();
        }

        // This check runs after the ad ID sync above, so any interstitial setup done there happens
        // before the load.
        if (necesitaCargarIntersticial())
            cargarIntersticial();

        // Both fields are set before the rating call at the end of onCreate, which receives
        // contexto; moving them below it would pass whatever contexto held before.
        contexto = this;
        contextoMenuActivity = this;

        // findViewById returns null when an id is missing from activity_menu, and the
        // setOnClickListener calls below would then throw a NullPointerException, so every id
        // looked up here must exist in that layout.
        ImageView compartirApp   = findViewById(R.id.ImageView_compartirApp);
        ImageView guardarImagen = findViewById(R.id.imageView_guardarImagen);
        ImageView compartirImagen  = findViewById(R.id.imageView_compratirImagen);
        ImageView establecerWallpaper = findViewById(R.id.imageView_establecerWallpaper);

        ImageView goBack = findViewById(R.id.imageView_goBack);
        ImageView goNext = findViewById(R.id.imageView_goNext);

        // The same pager instance is handed to every thumbnail listener and to both arrows, so
        // they all move this one pager.
        CustomViewPager viewPager = findViewById(R.id.view_pager);

        // 66 thumbnails, imageView0 to imageView65; each one later gets the index that matches its
        // id, e.g. imageView12 gets 12.
        ImageView miniImagen0 = findViewById(R.id.imageView0);
        ImageView miniImagen1 = findViewById(R.id.imageView1);
        ImageView miniImagen2 = findViewById(R.id.imageView2);
        ImageView miniImagen3 = findViewById(R.id.imageView3);
        ImageView miniImagen4 = findViewById(R.id.imageView4);
        ImageView miniImagen5 = findViewById(R.id.imageView5);
        ImageView miniImagen6 = findViewById(R.id.imageView6);
        ImageView miniImagen7 = findViewById(R.id.imageView7);
        ImageView miniImagen8 = findViewById(R.id.imageView8);
        ImageView miniImagen9 = findViewById(R.id.imageView9);
        ImageView miniImagen10 = findViewById(R.id.imageView10);
        ImageView miniImagen11 = findViewById(R.id.imageView11);
        ImageView miniImagen12 = findViewById(R.id.imageView12);
        ImageView miniImagen13 = findViewById(R.id.imageView13);
        ImageView miniImagen14 = findViewById(R.id.imageView14);
        ImageView miniImagen15 = findViewById(R.id.imageView15);
        ImageView miniImagen16 = findViewById(R.id.imageView16);
        ImageView miniImagen17 = findViewById(R.id.imageView17);
        ImageView miniImagen18 = findViewById(R.id.imageView18);
        ImageView miniImagen19 = findViewById(R.id.imageView19);
        ImageView miniImagen20 = findViewById(R.id.imageView20);
        ImageView miniImagen21 = findViewById(R.id.imageView21);
        ImageView miniImagen22 = findViewById(R.id.imageView22);
        ImageView miniImagen23 = findViewById(R.id.imageView23);
        ImageView miniImagen24 = findViewById(R.id.imageView24);
        ImageView miniImagen25 = findViewById(R.id.imageView25);
        ImageView miniImagen26 = findViewById(R.id.imageView26);
        ImageView miniImagen27 = findViewById(R.id.imageView27);
        ImageView miniImagen28 = findViewById(R.id.imageView28);
        ImageView miniImagen29 = findViewById(R.id.imageView29);
        ImageView miniImagen30 = findViewById(R.id.imageView30);
        ImageView miniImagen31 = findViewById(R.id.imageView31);
        ImageView miniImagen32 = findViewById(R.id.imageView32);
        ImageView miniImagen33 = findViewById(R.id.imageView33);
        ImageView miniImagen34 = findViewById(R.id.imageView34);
        ImageView miniImagen35 = findViewById(R.id.imageView35);
        ImageView miniImagen36 = findViewById(R.id.imageView36);
        ImageView miniImagen37 = findViewById(R.id.imageView37);
        ImageView miniImagen38 = findViewById(R.id.imageView38);
        ImageView miniImagen39 = findViewById(R.id.imageView39);
        ImageView miniImagen40 = findViewById(R.id.imageView40);
        ImageView miniImagen41 = findViewById(R.id.imageView41);
        ImageView miniImagen42 = findViewById(R.id.imageView42);
        ImageView miniImagen43 = findViewById(R.id.imageView43);
        ImageView miniImagen44 = findViewById(R.id.imageView44);
        ImageView miniImagen45 = findViewById(R.id.imageView45);
        ImageView miniImagen46 = findViewById(R.id.imageView46);
        ImageView miniImagen47 = findViewById(R.id.imageView47);
        ImageView miniImagen48 = findViewById(R.id.imageView48);
        ImageView miniImagen49 = findViewById(R.id.imageView49);
        ImageView miniImagen50 = findViewById(R.id.imageView50);
        ImageView miniImagen51 = findViewById(R.id.imageView51);
        ImageView miniImagen52 = findViewById(R.id.imageView52);
        ImageView miniImagen53 = findViewById(R.id.imageView53);
        ImageView miniImagen54 = findViewById(R.id.imageView54);
        ImageView miniImagen55 = findViewById(R.id.imageView55);
        ImageView miniImagen56 = findViewById(R.id.imageView56);
        ImageView miniImagen57 = findViewById(R.id.imageView57);
        ImageView miniImagen58 = findViewById(R.id.imageView58);
        ImageView miniImagen59 = findViewById(R.id.imageView59);
        ImageView miniImagen60 = findViewById(R.id.imageView60);
        ImageView miniImagen61 = findViewById(R.id.imageView61);
        ImageView miniImagen62 = findViewById(R.id.imageView62);
        ImageView miniImagen63 = findViewById(R.id.imageView63);
        ImageView miniImagen64 = findViewById(R.id.imageView64);
        ImageView miniImagen65 = findViewById(R.id.imageView65);

        
        // Each call builds a separate listener from listenerMiniImagenes, and the index is the
        // only argument that differs between them.
        miniImagen0.setOnClickListener(listenerMiniImagenes(0, viewPager));
        miniImagen1.setOnClickListener(listenerMiniImagenes(1, viewPager));
        miniImagen2.setOnClickListener(listenerMiniImagenes(2, viewPager));
        miniImagen3.setOnClickListener(listenerMiniImagenes(3, viewPager));
        miniImagen4.setOnClickListener(listenerMiniImagenes(4, viewPager));
        miniImagen5.setOnClickListener(listenerMiniImagenes(5, viewPager));
        miniImagen6.setOnClickListener(listenerMiniImagenes(6, viewPager));
        miniImagen7.setOnClickListener(listenerMiniImagenes(7, viewPager));
        miniImagen8.setOnClickListener(listenerMiniImagenes(8, viewPager));
        miniImagen9.setOnClickListener(listenerMiniImagenes(9, viewPager));
        miniImagen10.setOnClickListener(listenerMiniImagenes(10, viewPager));
        miniImagen11.setOnClickListener(listenerMiniImagenes(11, viewPager));
        miniImagen12.setOnClickListener(listenerMiniImagenes(12, viewPager));
        miniImagen13.setOnClickListener(listenerMiniImagenes(13, viewPager));
        miniImagen14.setOnClickListener(listenerMiniImagenes(14, viewPager));
        miniImagen15.setOnClickListener(listenerMiniImagenes(15, viewPager));
        miniImagen16.setOnClickListener(listenerMiniImagenes(16, viewPager));
        miniImagen17.setOnClickListener(listenerMiniImagenes(17, viewPager));
        miniImagen18.setOnClickListener(listenerMiniImagenes(18, viewPager));
        miniImagen19.setOnClickListener(listenerMiniImagenes(19, viewPager));
        miniImagen20.setOnClickListener(listenerMiniImagenes(20, viewPager));
        miniImagen21.setOnClickListener(listenerMiniImagenes(21, viewPager));
        miniImagen22.setOnClickListener(listenerMiniImagenes(22, viewPager));
        miniImagen23.setOnClickListener(listenerMiniImagenes(23, viewPager));
        miniImagen24.setOnClickListener(listenerMiniImagenes(24, viewPager));
        miniImagen25.setOnClickListener(listenerMiniImagenes(25, viewPager));
        miniImagen26.setOnClickListener(listenerMiniImagenes(26, viewPager));
        miniImagen27.setOnClickListener(listenerMiniImagenes(27, viewPager));
        miniImagen28.setOnClickListener(listenerMiniImagenes(28, viewPager));
        miniImagen29.setOnClickListener(listenerMiniImagenes(29, viewPager));
        miniImagen30.setOnClickListener(listenerMiniImagenes(30, viewPager));
        miniImagen31.setOnClickListener(listenerMiniImagenes(31, viewPager));
        miniImagen32.setOnClickListener(listenerMiniImagenes(32, viewPager));
        miniImagen33.setOnClickListener(listenerMiniImagenes(33, viewPager));
        miniImagen34.setOnClickListener(listenerMiniImagenes(34, viewPager));
        miniImagen35.setOnClickListener(listenerMiniImagenes(35, viewPager));
        miniImagen36.setOnClickListener(listenerMiniImagenes(36, viewPager));
        miniImagen37.setOnClickListener(listenerMiniImagenes(37, viewPager));
        miniImagen38.setOnClickListener(listenerMiniImagenes(38, viewPager));
        miniImagen39.setOnClickListener(listenerMiniImagenes(39, viewPager));
        miniImagen40.setOnClickListener(listenerMiniImagenes(40, viewPager));
        miniImagen41.setOnClickListener(listenerMiniImagenes(41, viewPager));
        miniImagen42.setOnClickListener(listenerMiniImagenes(42, viewPager));
        miniImagen43.setOnClickListener(listenerMiniImagenes(43, viewPager));
        miniImagen44.setOnClickListener(listenerMiniImagenes(44, viewPager));
        miniImagen45.setOnClickListener(listenerMiniImagenes(45, viewPager));
        miniImagen46.setOnClickListener(listenerMiniImagenes(46, viewPager));
        miniImagen47.setOnClickListener(listenerMiniImagenes(47, viewPager));
        miniImagen48.setOnClickListener(listenerMiniImagenes(48, viewPager));
        miniImagen49.setOnClickListener(listenerMiniImagenes(49, viewPager));
        miniImagen50.setOnClickListener(listenerMiniImagenes(50, viewPager));
        miniImagen51.setOnClickListener(listenerMiniImagenes(51, viewPager));
        miniImagen52.setOnClickListener(listenerMiniImagenes(52, viewPager));
        miniImagen53.setOnClickListener(listenerMiniImagenes(53, viewPager));
        miniImagen54.setOnClickListener(listenerMiniImagenes(54, viewPager));
        miniImagen55.setOnClickListener(listenerMiniImagenes(55, viewPager));
        miniImagen56.setOnClickListener(listenerMiniImagenes(56, viewPager));
        miniImagen57.setOnClickListener(listenerMiniImagenes(57, viewPager));
        miniImagen58.setOnClickListener(listenerMiniImagenes(58, viewPager));
        miniImagen59.setOnClickListener(listenerMiniImagenes(59, viewPager));
        miniImagen60.setOnClickListener(listenerMiniImagenes(60, viewPager));
        miniImagen61.setOnClickListener(listenerMiniImagenes(61, viewPager));
        miniImagen62.setOnClickListener(listenerMiniImagenes(62, viewPager));
        miniImagen63.setOnClickListener(listenerMiniImagenes(63, viewPager));
        miniImagen64.setOnClickListener(listenerMiniImagenes(64, viewPager));
        miniImagen65.setOnClickListener(listenerMiniImagenes(65, viewPager));

        // Each bar button gets a new listener from the matching inherited listenerBarraMenu
        // helper.
        compartirApp.setOnClickListener(listenerBarraMenuCompartirApp());
        guardarImagen.setOnClickListener(listenerBarraMenuGuardarImagen());
        compartirImagen.setOnClickListener(listenerBarraMenuCompartirImagen());
        establecerWallpaper.setOnClickListener(listenerBarraMenuEstablecerWallpaper());

        // Both arrows get 65, the same number as the highest thumbnail index above; the literal is
        // not derived from the thumbnail count, so the two agree only while they are edited
        // together.
        goBack.setOnClickListener(listenerGoBack(viewPager, 65));
        goNext.setOnClickListener(listenerGoNext(viewPager,65));


        // setOnPageChangeListener keeps a single listener, so setting another one later would
        // replace the PageListener.
        viewPager.setAdapter(new ImagePagerAdapter(this));
        viewPager.setOnPageChangeListener(new PageListener());

        
        // Runs after the adapter and page listener are in place, so the pager is fully set up by
        // then.
        setearResources();

        // The three constants are passed as names to mostrarParaVotarAplicacion; changing one makes
        // it look under a different name than before.
        mostrarParaVotarAplicacion(contexto, Constantes.PREFERENCIAS_ARCHIVO, Constantes.PREFERENCIAS_CLAVE_PARTIDAS, Constantes.PREFERENCIAS_CLAVE_APPVOTADA, 3);
    }

    /**
     * Lets code outside the activity reach the stored MenuActivity as a Context; callers must
     * handle the null case noted on the field.
     */
    public static Context getContexto() {
        return contextoMenuActivity;
    }

    /**
     * Every message finishes the activity, whatever its what code or contents.
     */
    @Override
    public boolean handleMessage(Message msg) {
        finish();
        // Returning false tells Handler the message was not fully handled, so Handler's own
        // handleMessage still runs afterwards.
        return false;
    }

    /****************************************MENU DE LA BARRA SUPERIOR**************************/

    
    // añadir item
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning super's result leaves the decision to show the inflated menu to the framework.
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        funcionalidadMenu(item);
        // All item handling goes through funcionalidadMenu; returning false every time tells the
        // framework the item was not consumed here, so normal menu processing continues.
        return false;

    }
}
