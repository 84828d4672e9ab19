/*
 * An abstract base for list rows: a vertical LinearLayout that inflates the subclass's layout into
 * itself, then looks up shared optional views. applyClickable adds a ClickDelegate and a ripple
 * background to every row type except KeyValueItem. Divider changes are posted as a DividerUpdater
 * rather than applied at once.
 */
package app.torvetor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.ClickDelegate;
import xyz.fenvaria.messenger.R;

public abstract class ThinkItem extends LinearLayout
{
	public TextView comment;

	public ImageView icon;

	public View redDot;

	public View divider;

	public int position;

	public Object extraData;

	/**
	 * Null until setThinkItemClickListener is called, and nothing in this class invokes it
	 * directly.
	 */
	public ThinkItem.OnThinkItemClickListener clickListener = null;

	public ThinkItem(Context context, int id)
	{
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		// getLayout runs here before subclass fields are initialised, so implementations must
		// return a constant and read no instance fields.
		inflater.inflate(getLayout(), this);
		setId(id);
		// findViewById returns null for ids the inflated layout lacks. setRedDot checks for null,
		// while setIcon and setComment need their view to exist.
		icon = (ImageView) findViewById(R.id.iv_list_item_icon);
		comment = (TextView) findViewById(R.id.th_tv_list_item_comment);
		redDot = findViewById(R.id.v_red_dot);
		int id1 = R.id.tv_remark;
		AppCompatTextView remarkView = (AppCompatTextView) findViewById(id1);
	}

	public Object getExtraData()
	{
		return extraData;
	}

	public void setExtraData(Object data)
	{
		extraData = data;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public abstract int getLayout();

	/**
	 * Installs the click handler and ripple background when the item is clickable.
	 */
	public void applyClickable()
	{
		if (isItemClickable())
		{
			setOnClickListener(new ClickDelegate(this, 1));
			setBackgroundResource(R.drawable.th_bg_ripple_select);
		}
	}

	public boolean isItemClickable()
	{
		return !(this instanceof KeyValueItem);
	}

	public void setThinkItemClickListener
		(ThinkItem.OnThinkItemClickListener listener)
	{
		clickListener = listener;
	}

	public void setIcon(int resId)
	{
		icon.setImageResource(resId);
		icon.setVisibility(View.VISIBLE);
	}

	public void setIcon(Drawable d)
	{
		icon.setImageDrawable(d);
		icon.setVisibility(View.VISIBLE);
	}

	public void setIconColorFilter(int color)
	{
		icon.setColorFilter(color);
	}

	public void setComment(CharSequence text)
	{
		comment.setText(text);
		comment.setVisibility(View.VISIBLE);
	}

	public void setRedDot(boolean visible)
	{
		if (visible)
		{
			if (redDot != null)
			{
				redDot.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			if (redDot != null)
			{
				redDot.setVisibility(View.GONE);
			}
		}
	}

	public void setDividerVisible(boolean visible)
	{
		DividerUpdater dividerUpdater = new DividerUpdater(this, visible);
		// post queues the updater on the row's UI thread instead of changing the layout during
		// this call.
		post(dividerUpdater);
	}

	public interface OnThinkItemClickListener
	{
		void onThinkItemClick(final ThinkItem item, int x, int y);
	}
}
