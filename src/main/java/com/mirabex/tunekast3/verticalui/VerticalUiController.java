/*
 * Controller for the vertical UI screen. setupView asks a BlockFactory for a view per configured
 * block and appends the non-null ones, in order, to vertical_ui_container. It also serves cells a
 * shared bitmap cache and checkAndLoadImage, which shows a cached bitmap at once or otherwise a
 * placeholder while the injected ImageLoader fetches the image, which is then decoded and cached
 * when it arrives.
 */
package com.mirabex.tunekast3.verticalui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.ui.UiController;
import com.mirabex.tunekast3.utils.MirabexAppUtils;
import com.axhive.cache.atlas.ImageLoader;
import com.google.inject.Inject;

import org.json.JSONArray;

public class VerticalUiController extends UiController
{
	@Inject
	private DataManager dataManager;
	@Inject
	private ImageLoader imageLoader;

	private MainActivity mainActivity;
	/**
	 * LruCache without a sizeOf override counts entries, so this holds up to 32 bitmaps.
	 */
	private final LruCache<String, Bitmap> carouselMasterAtlasCache = new LruCache<String, Bitmap>(32);

	public void setActivity(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	public MainActivity getMainActivity()
	{
		return mainActivity;
	}

	@Override
	public void setupView()
	{
		super.setupView();
		ViewGroup container = (ViewGroup) getView().findViewById(R.id.vertical_ui_container);
		BlockFactory factory = new BlockFactory(this);
		JSONArray blocks = dataManager.getVerticalUi();
		for (int i = 0; i < blocks.length(); i++)
		{
			View block = factory.createBlock(blocks.optJSONObject(i), container);
			if (block != null)
			{
				container.addView(block);
			}
		}
	}

	public LruCache<String, Bitmap> getCarouselMasterAtlasCache()
	{
		return carouselMasterAtlasCache;
	}

	public void checkAndLoadImage(final String logicalName, String url, String md5, final ImageView imageView,
			final LruCache<String, Bitmap> cache, Drawable placeholder, final Runnable onLoaded, boolean keep)
	{
		// The cache key is the logical name, not the url, so two urls with the same logical name
		// share one entry.
		Bitmap cached = cache.get(logicalName);
		if (cached != null)
		{
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageDrawable(placeholder);
		imageLoader.asyncLoadImage(url, logicalName, md5, keep, new ImageLoader.LoadedCallback()
		{
			@Override
			public void loaded(ImageLoader.ImageLoaderResult result)
			{
				// If the result is null or decoding fails, the placeholder stays, nothing is
				// cached and onLoaded is not run.
				Bitmap bitmap = result == null ? null : MirabexAppUtils.loadNonPurgeableBitmap(result.getRawImage());
				if (bitmap != null)
				{
					cache.put(logicalName, bitmap);
					imageView.setImageBitmap(bitmap);
					if (onLoaded != null)
					{
						onLoaded.run();
					}
				}
			}
		}, getHandler());
	}

	@Override
	public int getCategory()
	{
		return 80;
	}
}
