/*
 * Renders one carousel cell with a title, a "current / all" counter, a rounded image and a rounded
 * caption box, and broadcasts a local intent describing its destination when tapped. The setters
 * store the destination and image details in plain fields, which the click listener reads at tap
 * time. initialize() must run before any other view method, because it looks up the child views
 * that the setters and clearText dereference. If audio pausing is enabled and a carousel
 * controller is attached, a tap first pauses whichever of radio or episode is playing and records
 * that on the block's CarouselBlockData.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.utils.ColorChanger;
import com.mirabex.tunekast3.views.RoundedImageView;
import com.axhive.logging.LogFactory;

public class VerticalViewCarouselCell extends VerticalItemView
{
	private TextView  titleView       = null;
	private TextView  counterView     = null;
	private RoundedImageView imageView = null;
	private LinearLayout textBoxLayout = null;
	private String    url             = "";
	private boolean pauseAudio = false;
	private String    destType        = "";
	private String    nextScreenTitle = "";
	private String    line1           = "";
	private String    imgUrl          = "";
	private String    imgMd5          = "";
	private String    imageLogicalName = "";
	/**
	 * Needed both for pausing audio on click and for loadImageFromCache; while it is null, both
	 * steps are skipped.
	 */
	private CarouselBlockController carouselController = null;


	public VerticalViewCarouselCell(Context context)
	{
		super(context);
	}

	public VerticalViewCarouselCell(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public VerticalViewCarouselCell(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void initialize()
	{
		super.initialize();

		// One radius drives both the caption box corners and the image rounding, so the two
		// outlines match.
		final float radius =
				controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius);

		final Drawable rounded =
				ColorChanger.buildRoundedDrawable(
						getContext(),
						radius, Color.WHITE, true, true, true, true);

		titleView = findViewById(R.id.vertical_view_carousel_title);

		// Indents the title by a quarter of the corner radius in pixels; for example, a 16 px
		// radius gives a 4 px left inset.
		titleView.setPadding(
				controller.getCalculations().dimenInPixels(R.dimen.n_vertical_cell_image_radius) / 4,
				0, 0, 0
		);

		counterView = (TextView)findViewById(R.id.vertical_view_carousel_counter);
		textBoxLayout = (LinearLayout)findViewById(R.id.vertical_view_carousel_text_box);
		textBoxLayout.setBackgroundDrawable(rounded);

		imageView = (RoundedImageView)findViewById(R.id.vertical_view_carousel_image);
		imageView.setRadius(radius);

		clearText();

		setClickable(true);
		setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// A new intent is built on every tap, so it carries whatever the fields hold at
				// that moment rather than at initialize time.
				Intent intent = new Intent();
				intent.setAction("com.mirabex.WWCKFM.sliderOrCurrentMasterItemClicked");

				intent.putExtra("action_type", destType);
				intent.putExtra("action_url", url);

				if (analyticsEvent != null && analyticsEvent.supported())
				{
					intent.putExtra("com.mirabex.WWCKFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
				}

				// Radio is checked before episode, so at most one of them is paused per tap. The
				// flag is only recorded when block data is present, and the cast requires that
				// data to be a CarouselBlockData.
				if (pauseAudio && carouselController != null)
				{
					if (carouselController.getFactory().getMainActivity().getAudioServiceController().isRadioPlaying())
					{
						carouselController.getFactory().getMainActivity().getAudioServiceController().pauseRadio();
						if (getData() != null && getData().getData() != null)
						{
							((CarouselBlockData)getData().getData()).setRadioWasPaused(true);
						}
					}
					else if (carouselController.getFactory().getMainActivity().getAudioServiceController().isEpisodePlaying())
					{
						carouselController.getFactory().getMainActivity().getAudioServiceController().pauseEpisode();
						if (getData() != null && getData().getData() != null)
						{
							((CarouselBlockData)getData().getData()).setEpisodeWasPaused(true);
						}
					}
				}

				intent.putExtra("line1", line1);
				intent.putExtra("line2", nextScreenTitle);
				intent.putExtra("img_url", imgUrl);
				intent.putExtra("img_md5", imgMd5);

				// LocalBroadcastManager delivers only to receivers registered inside this app
				// process.
				LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
			}
		});
	}

	public void setTitleText(String title)
	{
		titleView.setText(title);
	}

	/**
	 * For example, (2, 5) shows "2 / 5"; the values are not range-checked.
	 */
	public void setCounterText(int current, int all)
	{
		counterView.setText(current + " / " + all);
	}

	public ImageView getImageView()
	{
		return imageView;
	}

	public TextView getTitleView()
	{
		return titleView;
	}

	public TextView getCounterView() { return counterView; }

	public LinearLayout getTextBoxLayout() { return textBoxLayout; }

	public void setUrl(String url)
	{
		this.url = url;
	}

	public void setDestType(String destType)
	{
		this.destType = destType;
	}

	public void setLine1(String line1)
	{
		this.line1 = line1;
	}

	/**
	 * A null or empty title is replaced by a default string resource, so the "line2" extra is
	 * never empty after this setter runs.
	 */
	public void setNextScreenTitle(String nextScreenTitle)
	{
		if (TextUtils.isEmpty(nextScreenTitle))
		{
			this.nextScreenTitle = getContext().getString(R.string.default_title_for_web_view_cell);
		}
		else
		{
			this.nextScreenTitle = nextScreenTitle;
		}
	}

	public void setImgMd5(String imgMd5)
	{
		this.imgMd5 = imgMd5;
	}

	public void setImgUrl(String imgUrl)
	{
		this.imgUrl = imgUrl;
	}

	/**
	 * Casts to RelativeLayout.LayoutParams, so the image view's parent must be a RelativeLayout;
	 * it does nothing if initialize has not yet found the view.
	 */
	public void setImageSize(int width, int height)
	{
		if (imageView != null)
		{
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			imageView.setLayoutParams(layoutParams);
		}
	}

	public void setPauseAudio(boolean pauseAudio)
	{
		this.pauseAudio = pauseAudio;
	}

	/**
	 * Resets per-item state so a reused cell does not broadcast the previous item's destination or
	 * pause audio for it; the carousel controller is kept.
	 */
	@Override
	public void clearBlockData()
	{
		super.clearBlockData();
		titleView.setText("");
		counterView.setText("");
		url = "";
		destType = "";
		line1 = "";
		imgUrl = "";
		nextScreenTitle = "";
		imgMd5 = "";
		pauseAudio = false;
	}

	public void clearText()
	{
		titleView.setText("");
	}

	public void setCarouselController(CarouselBlockController carouselController)
	{
		this.carouselController = carouselController;
	}

	public void setImageLogicalName(String imageLogicalName)
	{
		this.imageLogicalName = imageLogicalName;
	}

	/**
	 * Runs only when a controller is attached and a logical image name is set, passing the stored
	 * URL and MD5 together with the carousel master atlas cache.
	 */
	public void loadImageFromCache()
	{
		if (carouselController != null && !TextUtils.isEmpty(imageLogicalName))
		{
			VerticalUiController uiController = carouselController.getFactory().verticalUi();

			LogFactory.get().i(VerticalViewCarouselCell.class, "CAROUSEL: loading = " + imageLogicalName);
			uiController.checkAndLoadImage(
					imageLogicalName,
					imgUrl,
					imgMd5,
					imageView,
					uiController.getCarouselMasterAtlasCache(),
					null,
					null,
					true);
		}
	}

	/**
	 * GONE removes the caption box from layout entirely rather than just hiding it.
	 */
	public void showCaptions(boolean doShow)
	{
		textBoxLayout.setVisibility((doShow) ? View.VISIBLE : View.GONE);
	}
}
