package wallpapers.controllers;

import amazing.photoshop.images.Inicio;
import amazing.photoshop.images.MenuActivity;
import amazing.photoshop.images.R;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Clase que controla las acciones del usuario sobre los botones del menu (en general a la MenuActivity).
 *
 */
public class MenuControllerActivity extends BaseActivity{

	public  Context contexto;
	public  int currentPage;
	public  AlertDialog dialogoDescargaApp;
	public  static Resources res;
	public  AlertDialog dialogoInicialAyuda;
	public boolean cambiarPagina=true;
	public Handler exitHandler;

	public Uri uriDeWallpaper;

	public boolean cerrarApp=false;
	public boolean eliminarContenido=false;
	private static final int REQUEST_WRITE_STORAGE = 112 ;
	private static final int REQUEST_WRITE_SETTINGS = 113 ;
	/**
	 * Selects what ejecutarAccion does once write permission is held: 1 saves and sets the
	 * wallpaper, 2 saves and shows a toast, 3 saves and shares. It is stored so
	 * onRequestPermissionsResult can resume the same action after the permission prompt.
	 */
	private int accionAEjecutar=0;


	public MenuControllerActivity(){
		contexto = MenuActivity.getContexto();
	}


	public void setearResources(){
		res = getResources();
	}


	public OnClickListener listenerMiniImagenes(final int posicionMiniImagen, final ViewPager viewPager) {

		//No lo declaro globalmente porque tengo que pasar como parametro el número entero, para que saber que imagen coger, pero lo dejo en el gestor de clicks
		return new OnClickListener() {

			public void onClick(View v) {
				viewPager.setCurrentItem(posicionMiniImagen,true);
			}
		};
	}

	public OnClickListener listenerBarraMenuCompartirApp() {

		return new OnClickListener() {

			public void onClick(View v) {
				Log.i("informacion","Se ha pulsado sobre el icono de compartir app!!!");

				// The ad is shown first and reloaded only if needed. The share dialog opens
				// whether or not an ad appears.
				if(Inicio.mConfig.isMostrarAdBotonesMenu()){
					mostrarIntersticial();
					if(necesitaCargarIntersticial()){
						cargarIntersticial();
					}
				}
				mostrarDialogoCompartir(contexto);
			}
		};
	}

	public  OnClickListener listenerBarraMenuGuardarImagen() {

		return new OnClickListener() {

			public void onClick(View v) {
				Log.i("informacion","Se ha pulsado sobre el icono de guardar imagen!!!");

				if(Inicio.mConfig.isMostrarAdBotonesMenu()){
					mostrarIntersticial();
					if(necesitaCargarIntersticial()){
						cargarIntersticial();
					}
				}
				// The code must be set before the check, because the action may only run later in
				// onRequestPermissionsResult.
				accionAEjecutar=2;
				comprobarYSolicitarPrmisosEscritura();

			}
		};
	}

	public OnClickListener listenerBarraMenuCompartirImagen() {

		return new OnClickListener() {

			public void onClick(View v) {
				Log.i("informacion","Se ha pulsado sobre el icono de compartir imagen!!!");

				if(Inicio.mConfig.isMostrarAdBotonesMenu()){
					mostrarIntersticial();
					if(necesitaCargarIntersticial()){
						cargarIntersticial();
					}
				}
				accionAEjecutar=3;
				comprobarYSolicitarPrmisosEscritura();

			}
		};
	}

	public  OnClickListener listenerBarraMenuEstablecerWallpaper() {

		return new OnClickListener() {

			public void onClick(View v) {
				Log.i("informacion","Se ha pulsado sobre el icono de establecer wallpaper!!!");

				if(Inicio.mConfig.isMostrarAdBotonesMenu()){
					mostrarIntersticial();
					if(necesitaCargarIntersticial()){
						cargarIntersticial();
					}
				}
				mostrarDialogoFondoPantalla(currentPage);

			}
		};
	}

	public  OnClickListener listenerGoBack(final ViewPager viewPager, final int indiceUltimaImagen) {

		return new OnClickListener() {

			public void onClick(View v) {
				Log.i("informacion","Se ha pulsado sobre el icono de retroceder una imagen!!!");
				//En el caso de que sea la imagen anterior es la primera, le paso la ultima
				if(currentPage==0){
					// Wraps to the last page, whose index the caller passes (9 for pages 0 to 9).
					viewPager.setCurrentItem(indiceUltimaImagen);

				}
				else{
					// currentPage is not changed here; PageListener.onPageSelected updates it once
					// the pager moves.
					viewPager.setCurrentItem((currentPage-1));
				}

			}
		};
	}

	public OnClickListener listenerGoNext(final ViewPager viewPager, final int indiceUltimaImagen) {

		return new OnClickListener() {

			public void onClick(View v) {
				Log.i("informacion","Se ha pulsado sobre el icono de pasar una imagen!!!");

				//Si la imagen que viene la siguiente a la actual estoy en la ultima ---> paso a la primera
				if(currentPage==indiceUltimaImagen){
					viewPager.setCurrentItem(0);
				}
				else{
					viewPager.setCurrentItem((currentPage+1));
				}

			}
		};
	}


	/**------------------------------------------------          DIALOGOS AYUDA INICIAL               ----------------------------------------------------*/
	public  void mostrarDialogoInicialAyuda(){

		res = getResources();
		//Creo un dialogo para mostrar la alerta, acerca de para que es esta zona
		AlertDialog.Builder alertaInformativa = new AlertDialog.Builder(contexto);

		//Establezco un titulo con la info, y un maensaje vacio.
		alertaInformativa.setTitle(R.string.titulo_dialogo_inicial_ayuda);

		//Establezco un boton de aceptar que solo cierra el dialogo
		alertaInformativa.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});


		dialogoInicialAyuda = alertaInformativa.create();
		// Touching outside does not close it. It closes through Aceptar, or through cancel in
		// onResume or onActivityResult.
		dialogoInicialAyuda.setCanceledOnTouchOutside(false);
		// The custom layout is attached after create() and before show().
		dialogoInicialAyuda.setView(this.getLayoutInflater().inflate(R.layout.inicio_dialog, null));

		dialogoInicialAyuda.show();


	}



	/**----------------------------------------------------         DIALOGOS DE CONFIRMACION            ------------------------------------------------------*/

	public  void mostrarDialogoFondoPantalla(final int posicionActual){

		// Stores the page so the action started from the dialog works on this image.
		currentPage=posicionActual;

		//Se establece el comportamiento para establecer como fondo x cuando es pulsado el botón
		OnClickListener fondoEscritorioXListener = new OnClickListener() {

			public void onClick(View v) {
				establecerImagenComoFondo(contexto);
			}
		};



		//Creo un dialogo para mostrar la alerta, acerca de para que es esta zona
		AlertDialog.Builder alertaInformativa = new AlertDialog.Builder(contexto);

		//Establezco un titulo y un mensaje con la info.
		alertaInformativa.setTitle(R.string.titulo_dialogo);

		alertaInformativa.setMessage(R.string.texto_dialogo);

		//Establezco un boton de confirmación, para cambiar el fondo de escritorio
		alertaInformativa.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The listener ignores its view, so passing null is harmless.
				fondoEscritorioXListener.onClick(null);
			}
		});

		//Asigno el boton de cancelar, para se cierre el dialogo en caso de ser pulsado
		alertaInformativa.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});



		AlertDialog dialogoEstablecerFondo = alertaInformativa.create();

		dialogoEstablecerFondo.setCanceledOnTouchOutside(false);



		dialogoEstablecerFondo.show();


	}

    /**Este método se encarga de establecer la imagen actual como fondo**/
	private void establecerImagenComoFondo(Context contexto){

		// Registro que se debe eliminar el contenido que se ha creado anteriormente...
		eliminarContenido = true;

		accionAEjecutar=1;
		comprobarYSolicitarPrmisosEscritura();
	}


	public boolean guardaImagenEnTelefono(int posicionActual){
		// Page n maps to the drawable named imagen_n and is written as n.png. For example, page 3
		// is saved to <external storage>/<app_name without spaces>/3.png.
		int resImagenID =
				contexto.getResources().getIdentifier("imagen_"+posicionActual, "drawable", contexto.getPackageName());

		//Obtengo la imagen
		Bitmap bitmap=BitmapFactory.decodeResource(res, resImagenID);

		// Obtener el directorio para la imagen de salida
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		String directorioName="WallPapers";

		try{
			// The folder name is app_name with spaces removed, so "My App" becomes "MyApp". It
			// stays "WallPapers" only if getString throws.
			directorioName = getString(R.string.app_name).replaceAll(" ", "");
		}catch (Exception ex){
		}

		// Crea un nuevo directorio de salida
		File fileDirectorio = new File(extStorageDirectory,
				"/"+directorioName);
		// mkdirs also creates missing parents and leaves an existing directory as it is.
		fileDirectorio.mkdirs();

		// Crear el nombre del archivo
		File file = new File(extStorageDirectory +"/"+getString(R.string.app_name).replaceAll(" ", ""), posicionActual + ".png");

		Log.i("PROBANDOOOOOOOOOO",extStorageDirectory +"/"+getString(R.string.app_name).replaceAll(" ", "")+"  -  POSICIONACTUAL:"+ posicionActual+".png");

		// Guarda el bitmap en el archivo específico
		try (OutputStream outStream = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
		} catch (FileNotFoundException ex){

			// Any write failure returns false before uriDeWallpaper is set, so the URI keeps
			// whatever it held before.
			return false;
		} catch (Exception ex){
			return false;

		}

		// This URI is what establecerFondo and the share action send.
		uriDeWallpaper = Uri.parse("file://" + file.toString());

		return true;
	}

	public void establecerFondo(){
		// Propaga e intenta establecer el fondo...
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");

		intent.setDataAndType(uriDeWallpaper, "image/*");
		intent.putExtra("mimeType", mime);

		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		((Activity) contexto).startActivityForResult(
				Intent.createChooser(intent, contexto.getResources().getText(
						R.string.establecer_como_fondo)), 1);
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Destruye el dialogo...
		if(dialogoInicialAyuda!=null){
			// Any returned result closes the help dialog. Only RESULT_OK for request 1 shows the
			// toast and deletes the saved file.
			dialogoInicialAyuda.cancel();
		}
		// 1 para el caso del set wallpaper
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			Toast.makeText(contexto, R.string.fondo_cambiado, Toast.LENGTH_SHORT).show();

			eliminarContenidoAlmacenado(currentPage);
		}

	}

	public void onResume() {
		super.onResume();

		Log.i("ONresumeeee", "Se ejecuta onResume ;) --> cerrarApp: "+cerrarApp+" - eliminarContenido:"+eliminarContenido);

		// The help dialog is closed once the pager has left page 0.
		if(currentPage!=0){
			if(dialogoInicialAyuda!=null){
				dialogoInicialAyuda.cancel();
			}
		}
		if (eliminarContenido) {
			eliminarContenidoAlmacenado(currentPage);
			// Cleared after deleting, so each save-and-use action triggers at most one cleanup.
			eliminarContenido = false;
		}
	}

	/**
	 * Deletes only <imagenActual>.png in the app folder; other saved images are left in place.
	 */
	public void eliminarContenidoAlmacenado(int imagenActual) {
		String extStorageDirectory = Environment.getExternalStorageDirectory()
				.toString();
		File fileDirectorio = new File(extStorageDirectory,
				"/"+getString(R.string.app_name).replaceAll(" ", ""));
		if (fileDirectorio.isDirectory()) {
			String[] children = fileDirectorio.list();
			for (int i = 0; i < children.length; i++) {
				if((imagenActual + ".png").equals(children[i])){
					new File(fileDirectorio, children[i]).delete();
				}
			}
		}

	}




	public void funcionalidadMenu(MenuItem item) {

		switch (item.getItemId()) {

			case R.id.menu_wallpaper:
				mostrarDialogoFondoPantalla(currentPage);
				break;

			case R.id.menu_share:
				mostrarDialogoCompartir(contexto);
				break;

		}
	}


	public class PageListener extends SimpleOnPageChangeListener {
		public void onPageSelected(int position) {
			Log.i("Pagina seleccionada", "page selected " + position);

			currentPage = position;

			// Each page change adds one to the shared counter. At 1 the interstitial is preloaded,
			// and when the counter reaches getMostrarIntersticialAdmob() the ad is shown and the
			// counter goes back to 0. With a value of 5, the ad loads on change 1 and shows on
			// change 5, then loads on change 6 and shows on change 10. With 1, every change loads
			// the ad if needed and shows it if loaded.
			Inicio.contadorInersticial++;

			if(Inicio.contadorInersticial == 1){
				if(necesitaCargarIntersticial()){
					// Recarga el intersticial de admob...
					cargarIntersticial();
				}
			}
			if(Inicio.contadorInersticial==Inicio.mConfig.getMostrarIntersticialAdmob()){
				mostrarIntersticial();
				Inicio.contadorInersticial=0;
			}

		}
	}


	@Override
	public void onBackPressed() {
		//Primero compruebo la conexion de internet ya que si no existe no hay que llamar a ninguna funcionalidad
		if(checkNetworkConnection()){
			if(Inicio.mConfig.isMostrarAdSalida()){
				mostrarIntersticialSalida(exitHandler);
				//Se indica que se va a cerrar la app, para pode cerrarla cuando el handler deje de recibir el mensaje....
				cerrarApp = true;

			}
			else
				//Si no se puede mostrar Intersticial --> Cerramos la app
				finish();
		}
		else {
			// Ninguna red activa, se cierra la app
			finish();
		}

	}

	private void comprobarYSolicitarPrmisosEscritura() {
		// If permission is already held the action runs immediately. Otherwise it resumes from
		// onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(MenuControllerActivity.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {

				Log.i("Permisos android","Permission to record denied");
				makeRequestEscritura();
		} else {
			ejecutarAccion(accionAEjecutar);
		}
	}
	private void comprobarYSolicitarPermisosSettings() {
		//En versiones M o superiores, compruebo que se pueden modificar los ajustes del sistema
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(!Settings.System.canWrite(MenuControllerActivity.this)){
				Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
				intent.setData(Uri.parse("package:" + getPackageName()));
				startActivity(intent);
			}
			else{
				establecerFondo();
			}
		}
		else{
			establecerFondo();
		}
	}

	private void ejecutarAccion(int accionAEjecutar) {
		switch (accionAEjecutar){
			case 1:
				if(guardaImagenEnTelefono(currentPage)){
					establecerFondo();
				}
				else{
					Toast.makeText(contexto, getResources().getText(R.string.error_inesperado) , Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				if(guardaImagenEnTelefono(currentPage)){
					Toast.makeText(contexto, getString(R.string.imagen_guardada), Toast.LENGTH_LONG).show();
				}
				else{
					Toast.makeText(contexto, getResources().getText(R.string.error_inesperado) , Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:
				if(guardaImagenEnTelefono(currentPage)){
					// Flags the shared copy for deletion when the app resumes after the share
					// chooser.
					eliminarContenido = true;
					Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
					sendIntent.setType("image/*");
					// ACTION_SEND_MULTIPLE reads EXTRA_STREAM as a list of Uris.
					ArrayList<Uri> uris = new ArrayList<Uri>();
					uris.add(uriDeWallpaper);
					sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
					startActivity(Intent.createChooser(sendIntent,getString(R.string.compartir_imagen)));
				}else{
					Toast.makeText(contexto, getResources().getText(R.string.error_inesperado) , Toast.LENGTH_SHORT).show();
				}
				break;
		}

	}

	private void makeRequestEscritura() {
		ActivityCompat.requestPermissions(MenuControllerActivity.this,
				new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				REQUEST_WRITE_STORAGE);
	}

	private void makeRequestSettings() {
		ActivityCompat.requestPermissions(MenuControllerActivity.this,
				new String[]{Manifest.permission.WRITE_SETTINGS},
				REQUEST_WRITE_SETTINGS);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_WRITE_STORAGE: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Log.i("Permisos","Permission has been granted by user");
					ejecutarAccion(accionAEjecutar);
				} else {
					// On denial nothing runs; accionAEjecutar keeps its value until the next
					// button press sets it again.
					Log.i("Permisos","Permission has been denied by user");
				}
				return;
			}
			case REQUEST_WRITE_SETTINGS: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Log.i("Permisos","Permission SETTINGS has been granted by user");
					establecerFondo();
				} else {
					Log.i("Permisos","Permission SETTINGS has been denied by user");
				}
				return;
			}
		}
	}

	@Override
	protected void onDestroy(){
		// Ads are released before super.onDestroy().
		destruirIntersticial();
		destruirBanner();
		if(MenuActivity.contextoMenuActivity==this){
			MenuActivity.contextoMenuActivity=null;
		}
		super.onDestroy();
	}

}
