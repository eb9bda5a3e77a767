/*
 * Moves the presentation screen on to the next activity and loads the remote configuration. It can
 * switch after a fixed sleep on a background thread, or by sending message 200 to
 * cambiarActivityHandler, either right away with a delay or once the first-run cookies dialog is
 * closed. contextoPresentacionActivity and cambiarActivityHandler must be set before
 * mostrarDialogoCookies runs, because that method uses both.
 */
package wallpapers.controllers;

import amazing.photoshop.images.Inicio;
import amazing.photoshop.images.R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import wallpapers.datamodel.Config;
import wallpapers.restclient.RequestClient;
import wallpapers.utils.Constantes;

/**
 * Clase que controla las acciones que se realizaran en la PresentationActivity (cambio de activity, etc.).
 *
 */
public class PresentationControllerActivity extends BaseActivity{


	public Context contextoPresentacionActivity;
	public Intent intentActividaPrincipal;


	public void tiempoParaCambiarDeActivity(final Intent intent, final int tiempoPresentacion){

		Thread timer = new Thread() {
			public void run()
			{
				try
				{
					// Blocks only this worker thread for tiempoPresentacion milliseconds.
					sleep(tiempoPresentacion);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				finally
				{
					// Runs in finally, so the activity switches even when the sleep is
					// interrupted.
					finish();
					startActivity(intent);
				}
			}
		};
		timer.start();
	}

	public void mostrarDialogoCookies(final Intent intent, final int tiempoPresentacion) {
		final SharedPreferences settings = getSharedPreferences("localPreferences", MODE_PRIVATE);

		// A missing key reads as true, so the dialog appears on the first launch.
		boolean isFirstRun = settings.getBoolean("isFirstRun", true);

		if(isFirstRun){

			TextView message = new TextView(contextoPresentacionActivity);
			message.setPadding(10,5,10,5);
			message.setText(R.string.cookies_mensaje);
			message.setMovementMethod(LinkMovementMethod.getInstance());
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setTitle("Cookies")
					.setCancelable(false)
					.setView(message)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setNeutralButton(R.string.cookies_mensaje_cerrar, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Storing false makes later launches skip the dialog and take the else
							// branch.
							settings.edit().putBoolean("isFirstRun", false).apply();
							// After the user closes the dialog, the switch waits a fixed 3500 ms
							// instead of Constantes.TIEMPO_PRESENTACION.
							cambiarActivityHandler.sendEmptyMessageDelayed(200, 3500);
						}
					});
			builder.show();
		}
		else{
			cambiarActivityHandler.sendEmptyMessageDelayed(200, Constantes.TIEMPO_PRESENTACION);
		}

	}

	public void obtenerInformacionDeBBDD(){
        obtenerConfiguracion();
	}

	public void obtenerConfiguracion(){
		// Both callbacks arrive later and asynchronously, so Inicio.mConfig keeps its earlier
		// value until one of them runs.
		RequestClient.getApiService().getConfig(new Callback<Config>() {
			@Override
			public void success(Config configResponse, Response response) {
				Inicio.mConfig = configResponse;
			}

			@Override
			public void failure(RetrofitError error) {
				// On failure a default Config is stored, so Inicio.mConfig is not left null.
				Inicio.mConfig = new Config();
			}
		});
	}

	public void setContextoPresentacionActivity(Context contextoPresentacionActivity) {
		this.contextoPresentacionActivity = contextoPresentacionActivity;
	}

	public Handler cambiarActivityHandler;

}
