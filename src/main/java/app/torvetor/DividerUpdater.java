/*
 * A Runnable that ThinkItem.setDividerVisible posts to show or hide the row's divider. Showing
 * creates the divider once, appends it, and sets its side margins from the margin dimensions. It
 * indents past the icon when the icon is visible and the after-icon flag is set, mirrored for
 * right-to-left. Hiding only sets GONE. In both cases the row is laid out and redrawn again.
 */
package app.torvetor;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import util.AppInfo;
import androidx.core.content.ContextCompat;
import xyz.fenvaria.messenger.R;

public final class DividerUpdater implements Runnable
{
	public final ThinkItem item;

	public final boolean visible;

	@Override
	public final void run()
	{
		int paddingHorizontal;
		int paddingMargin;
		Resources res = item.getResources();
		if (visible)
		{
			if (item.divider == null)
			{
				item.divider = new View(item.getContext());
				item.divider.setBackgroundColor(ContextCompat.getColor(item.getContext(), R.color.th_list_divider));
				LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams
					(
						LinearLayout.LayoutParams.MATCH_PARENT,
						res.getDimensionPixelSize
						(
							R.dimen.th_list_item_divider_height
						)
					);
				item.divider.setLayoutParams(divParams);
				// Added last, so it sits below the inflated content in the vertical row.
				item.addView(item.divider);
			}
			LinearLayout.LayoutParams dividerLayoutParam;
			{
				ViewGroup.LayoutParams layoutParams = item.divider.getLayoutParams();
				// The cast relies on the divider carrying LinearLayout.LayoutParams, as set when
				// it was created above.
				dividerLayoutParam = (LinearLayout.LayoutParams) layoutParams;
			}
			if (item.icon != null
				&& item.icon.getVisibility() == View.VISIBLE
				&& res.getBoolean(R.bool.th_list_item_divider_after_icon))
			{
				if (AppInfo.isRtl(item.getContext()))
				{
					paddingHorizontal = res.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal);
					// Example: a 16 px margin, an 8 px after-icon margin and a 24 px wide icon
					// give left 16 and right 48 in right-to-left, and the left-to-right branch
					// swaps them. icon.getWidth() is 0 until the icon has been laid out.
					paddingMargin = paddingHorizontal + res.getDimensionPixelSize(R.dimen.th_list_item_divider_margin_after_icon);
					dividerLayoutParam.setMargins
					(
						paddingHorizontal,
						0,
						paddingMargin + item.icon.getWidth(),
						0
					);
				}
				else
				{
					paddingHorizontal = res.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal);
					paddingMargin = paddingHorizontal + res.getDimensionPixelSize(R.dimen.th_list_item_divider_margin_after_icon);
					dividerLayoutParam.setMargins
					(
						paddingMargin + item.icon.getWidth(),
						0,
						res.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal),
						0
					);
				}
			}
			else
			{
				paddingHorizontal = res.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal);
				dividerLayoutParam.setMargins
				(
					paddingHorizontal,
					0,
					res.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal),
					0
				);
			}
			// Setting the params again makes the margin change take effect.
			item.divider.setLayoutParams(dividerLayoutParam);
			item.divider.setVisibility(View.VISIBLE);
		}
		else
		{
			if (item.divider != null)
			{
				item.divider.setVisibility(View.GONE);
			}
		}
		item.requestLayout();
		item.invalidate();
	}

	public DividerUpdater(ThinkItem item, boolean visible)
	{
		this.item = item;
		this.visible = visible;
	}
}
