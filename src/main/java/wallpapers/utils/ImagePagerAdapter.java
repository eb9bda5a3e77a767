/*
 * Serves a fixed number of gallery pages to a ViewPager. Each page is built on demand as a
 * center-cropped ImageView whose drawable is looked up by name from the page position. The view
 * added to the container is also returned as the page key, so isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package wallpapers.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages of the gallery: page n shows the drawable imagen_n, from imagen_0 to imagen_65.
 */
public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Must equal the number of imagen_N drawables, because page N resolves the name imagen_N: page
     * 7 loads imagen_7 and page 65 loads imagen_65.
     */
    private static final int NUMERO_IMAGENES = 66;
    private final Context contexto;

    public ImagePagerAdapter(Context contexto) {
        this.contexto = contexto;
    }

    @Override
    public int getCount() {
        return NUMERO_IMAGENES;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imagen = new ImageView(contexto);
        imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // getIdentifier returns 0 when no drawable has that name, which happens for any position
        // at or past the number of bundled images.
        imagen.setImageResource(contexto.getResources().getIdentifier("imagen_" + position, "drawable", contexto.getPackageName()));
        container.addView(imagen);
        return imagen;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
