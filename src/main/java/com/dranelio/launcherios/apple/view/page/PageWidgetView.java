/*
 * Builds a scrollable page of widgets under a pinned search bar, with an edit mode in which
 * widgets can be added, removed and reordered by dragging. The list arrWidget holds the widget
 * order: makeView turns stored or new ItemWidget items into views, sortArr places them in rows and
 * rewrites the list in row order, and save persists that order through MyDatabase. setPage must
 * run to size the search bar, the blur strip and the add and done buttons, and setWidgetPageResult
 * must supply the callbacks before clicks, drags or widget creation. Drags are tracked through
 * vDrag: startDrag sets it, drag-enter events reorder the list around it, and the drag-ended event
 * clears it and saves.
 */
package com.dranelio.launcherios.apple.view.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bilali.pksports.R;
import com.github.mmin18.widget.RealtimeBlurView;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.database.MyDatabase;
import com.dranelio.launcherios.apple.database.item.ItemDataSave;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetAnalog;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetBattery;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCalendar;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetColorClock;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetContact;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCountdown;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetDayCounter;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetPhoto;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetWeather;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.StatusView;
import com.dranelio.launcherios.apple.view.ViewOrg;
import com.dranelio.launcherios.apple.view.page.app.ItemTouchResult;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetAnalogClock;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetBitmap;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetClock;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetContact;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetSystem;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetWeather;
import com.dranelio.launcherios.apple.view.page.widget.ItemWidgetDragResult;
import com.dranelio.launcherios.apple.view.page.widget.WidgetPageResult;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class PageWidgetView extends PageBeltView {
	private final ImageView imAddWidget;
	private final TextB tvEdit;
	private final TextB tvDone;
	private final LinearLayout llSearch;
	private final RelativeLayout rlWidget;
	private final View vTop;
	private ItemTouchResult itemTouchResult;
	private WidgetPageResult widgetPageResult;
	private ViewOrg viewOrg;
	/**
	 * Widget views in layout order; sortArr rewrites it so that two-per-row pairs sit next to each
	 * other, and save persists this order.
	 */
	private final ArrayList<ViewWidget> arrWidget = new ArrayList<>();
	/**
	 * Widget being dragged, set by startDrag and cleared by finishDrag; while it is null,
	 * onDragEnter ignores events.
	 */
	private ViewWidget vDrag;
	/**
	 * Last height applied to rlWidget, so sortArr only replaces the layout params when the height
	 * changes.
	 */
	private int heightRl;
	private StatusView mStatus = StatusView.DEFAULT;
	/**
	 * Search bar height in pixels, set in setPage and zero before that; changeTheme passes it to
	 * bgIcon, so it should run after this is set, as setPage does.
	 */
	private int sizeSearch;

	public PageWidgetView(Context context) {
		super(context);
		int widthScreen = getResources().getDisplayMetrics().widthPixels;
		// 8% of the screen width, e.g. 86 px on a 1080 px screen, used for the edit button's
		// padding and margins and the search label gap.
		int margin = widthScreen * 8 / 100;

		ScrollView sv = new ScrollView(context);
		sv.setVerticalScrollBarEnabled(false);
		OverScrollDecoratorHelper.setUpOverScroll(sv);
		addView(sv, -1, -1);

		LinearLayout llContent = new LinearLayout(context);
		llContent.setOrientation(LinearLayout.VERTICAL);
		llContent.setGravity(Gravity.CENTER_HORIZONTAL);
		sv.addView(llContent, -1, -2);

		vTop = new View(context);
		// Spacer whose height setPage sets so the scrolled content starts below the pinned search
		// bar.
		llContent.addView(vTop, -1, 2);

		rlWidget = new RelativeLayout(getContext());
		// Returning true for every event keeps the widget container in the drag session, so drops
		// inside it are accepted.
		rlWidget.setOnDragListener((v, event) -> true);
		llContent.addView(rlWidget, new LinearLayout.LayoutParams(-1, -2));

		tvEdit = new TextB(context);
		tvEdit.setOnClickListener(this::onEditClicked);
		tvEdit.setText(R.string.edit);
		tvEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) widthScreen * 3.8f / 100f);
		tvEdit.setPadding(margin / 2, margin / 10, margin / 2, margin / 10);

		tvEdit.setBackground(OtherUtils.bgIcon(
				getResources().getColor(com.helping.mualim.saltana.oman.alaktarooni.R.color.bg_layout),
				widthScreen / 5));
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(-2, -2);
		ll.setMargins(0, margin, 0, margin * 4 / 3);
		llContent.addView(tvEdit, ll);

		llSearch = new LinearLayout(context);
		llSearch.setOnClickListener(this::onSearchClicked);
		llSearch.setOrientation(LinearLayout.HORIZONTAL);
		llSearch.setGravity(Gravity.CENTER);

		ImageView imSearch = new ImageView(context);
		imSearch.setImageResource(R.drawable.ic_search);
		int size = (int) ((float) widthScreen * 4.9f / 100);
		llSearch.addView(imSearch, size, size);

		TextM textM = new TextM(context);
		textM.setTextColor(Color.WHITE);
		textM.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) widthScreen * 4.3f / 100f);
		textM.setText(R.string.search);
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(-2, -2);
		lps.setMargins(margin / 3, 0, 0, 0);
		llSearch.addView(textM, lps);
		// The search bar is added to the page itself rather than the scroll content, so it stays
		// fixed while widgets scroll under it.
		addView(llSearch);

		// Both edit-mode buttons start hidden at zero scale and are only attached in setPage; the
		// pivot values set the point they grow from.
		imAddWidget = new ImageView(context);
		imAddWidget.setOnClickListener(this::onAddWidgetClicked);
		imAddWidget.setBackgroundResource(com.helping.mualim.saltana.oman.alaktarooni.R.drawable.sel_tv_done);
		imAddWidget.setImageResource(R.drawable.ic_add);
		imAddWidget.setVisibility(GONE);
		float px = (float) widthScreen * 7.5f / 100;
		float py = (float) widthScreen * 3.2f / 100;
		imAddWidget.setPivotX(px);
		imAddWidget.setPivotY(py);
		imAddWidget.setScaleX(0);
		imAddWidget.setScaleY(0);

		tvDone = new TextB(context);
		tvDone.setOnClickListener(this::onDoneClicked);
		tvDone.setPivotX(px);
		tvDone.setPivotY(py);
		tvDone.setScaleX(0);
		tvDone.setScaleY(0);
		tvDone.setVisibility(GONE);
		tvDone.setText(com.helping.mualim.saltana.oman.alaktarooni.R.string.done);
		tvDone.setGravity(Gravity.CENTER);
		tvDone.setTextColor(Color.parseColor("#90000000"));
		tvDone.setBackgroundResource(com.helping.mualim.saltana.oman.alaktarooni.R.drawable.sel_tv_done);
		tvDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, py);
		// Listening on the search bar gives this page the ACTION_DRAG_ENDED event of a drag, which
		// is where the drag is finished and saved.
		llSearch.setOnDragListener(this::onSearchDrag);
	}

	/**
	 * Should be called before widgets are created or buttons are used: makeView hands each new
	 * view itemTouchResult as it is at that moment, and the click handlers call viewOrg and
	 * widgetPageResult.
	 */
	public void setWidgetPageResult(ViewOrg viewOrg, ItemTouchResult itemTouchResult, WidgetPageResult r) {
		this.viewOrg = viewOrg;
		this.widgetPageResult = r;
		this.itemTouchResult = itemTouchResult;
	}

	public void onEditClicked(View v) {
		onRing();
	}

	/**
	 * Leaves edit mode before asking the callback to show search.
	 */
	public void onSearchClicked(View v) {
		onCancelRing();
		widgetPageResult.showSearch();
	}

	public void onAddWidgetClicked(View v) {
		onPickAddWidget();
	}

	public void onDoneClicked(View v) {
		onCancelRing();
	}

	/**
	 * Returns true for every event so this view keeps receiving the drag through its end. On the
	 * end, finishDrag runs on the dragged view's message queue and the order is saved 300 ms
	 * later.
	 */
	public boolean onSearchDrag(View v, DragEvent event) {
		if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
			if (vDrag != null)
				vDrag.post(PageWidgetView.this::finishDrag);

			new Handler().postDelayed(PageWidgetView.this::save, 300);
		}
		return true;
	}

	/**
	 * Restores the dragged view, reports the end to the touch callback and clears vDrag; it reads
	 * vDrag when the posted call runs, not when it was posted.
	 */
	public void finishDrag() {
		vDrag.setVisibility(VISIBLE);
		itemTouchResult.onDragEnd();
		vDrag = null;
	}

	/**
	 * l is used as the top inset: the search bar and the add and done buttons are placed l pixels
	 * down, and the blur strip and spacer heights include it.
	 */
	@Override
	public void setPage(int l, int t, int r, int b) {
		super.setPage(l, t, r, b);

		int widthScreen = getResources().getDisplayMetrics().widthPixels;
		int margin = (int) ((float) widthScreen * 7.4f / 100f);
		sizeSearch = (int) ((float) widthScreen * 12.8f / 100);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, sizeSearch);
		lp.setMargins(margin, margin + l, margin, 0);
		llSearch.setLayoutParams(lp);

		// Runs after sizeSearch is set so the search background is built at the bar's size.
		changeTheme();

		vBlurTop = (RealtimeBlurView) LayoutInflater.from(getContext())
				.inflate(com.helping.mualim.saltana.oman.alaktarooni.R.layout.layout_blur, null);
		vBlurTop.setOverlayColor(Color.TRANSPARENT);
		// Inserted at the search bar's index so it is drawn behind the bar; e.g. on a 1080 px
		// screen margin is 79 and sizeSearch 138, giving a height of l + 138 + 197.
		addView(vBlurTop, indexOfChild(llSearch),
				new RelativeLayout.LayoutParams(-1, l + sizeSearch + margin * 5 / 2));

		// Spacer is slightly shorter than the blur strip, using margin*7/3 instead of margin*5/2,
		// e.g. l + 138 + 184 on a 1080 px screen.
		vTop.setLayoutParams(new LinearLayout.LayoutParams(-1, l + sizeSearch + margin * 7 / 3));

		int wIv = widthScreen * 3 / 20;
		int hIv = (int) ((float) widthScreen * 6.4f / 100);
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(wIv, hIv);
		int m = widthScreen / 25;
		rlParams.setMargins(m, l, 0, 0);
		// Detaching first lets setPage run more than once without the add button already having a
		// parent.
		if (imAddWidget.getParent() != null)
			((ViewGroup) imAddWidget.getParent()).removeView(imAddWidget);
		OtherUtils.customRemoveView(imAddWidget);
		addView(imAddWidget, rlParams);

		rlParams = new RelativeLayout.LayoutParams(wIv, hIv);
		rlParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		rlParams.setMargins(0, l, m, 0);
		OtherUtils.customRemoveView(tvDone);
		try {
			addView(tvDone, rlParams);
		} catch (Exception ignored) {
		}
	}

	public StatusView getStatus() {
		return mStatus;
	}

	/**
	 * Enters edit mode: the edit button shrinks over 200 ms and is then hidden, the add and done
	 * buttons animate in, and every widget starts its ring animation.
	 */
	public void onRing() {
		mStatus = StatusView.RING;
		tvEdit.animate().scaleX(0).scaleY(0).setDuration(200).withEndAction(this::hideEditButton).start();
		ActionUtils.playAnim(imAddWidget, true);
		ActionUtils.playAnim(tvDone, true);

		for (ViewWidget v : arrWidget)
			v.onRing();
	}

	public void hideEditButton() {
		tvEdit.setVisibility(INVISIBLE);
	}

	/**
	 * Leaves edit mode by reversing onRing, so getStatus reports DEFAULT afterwards.
	 */
	public void onCancelRing() {
		mStatus = StatusView.DEFAULT;
		tvEdit.setVisibility(VISIBLE);
		tvEdit.animate().scaleX(1).scaleY(1).setDuration(200).start();
		ActionUtils.playAnim(imAddWidget, false);
		ActionUtils.playAnim(tvDone, false);

		for (ViewWidget v : arrWidget)
			v.onCancelAnim();
	}

	private void onPickAddWidget() {
		viewOrg.onPickAddWidget();
	}

	/**
	 * Maps an item type to its view class; six types share the bitmap view, and any other type
	 * yields null, which both callers check. itemWidgetDragResult is non-null here because field
	 * initializers run before the constructor body.
	 */
	private ViewWidget makeView(ItemWidget item) {
		ViewWidget v = null;
		if (item instanceof ItemWidgetCalendar
				|| item instanceof ItemWidgetBattery
				|| item instanceof ItemWidgetPhoto || item instanceof ItemWidgetColorClock
				|| item instanceof ItemWidgetCountdown || item instanceof ItemWidgetDayCounter) {
			v = new ViewWidgetBitmap(getContext());
		} else if (item instanceof ItemWidgetClock) {
			v = new ViewWidgetClock(getContext());
		} else if (item instanceof ItemWidgetWeather) {
			v = new ViewWidgetWeather(getContext());
		} else if (item instanceof ItemWidgetContact) {
			v = new ViewWidgetContact(getContext());
		} else if (item instanceof ItemWidgetAnalog) {
			v = new ViewWidgetAnalogClock(getContext());
		}
		if (v != null) {
			v.hideLabel();
			v.setItemTouchResult(itemTouchResult);
			v.setItemWidgetDragResult(itemWidgetDragResult);
			v.setApps(item);
			v.screenOnOff(true);
		}
		return v;
	}

	/**
	 * New widgets go at the end of the list and are laid out without animation. They start in ring
	 * mode so they can be moved at once, and are saved immediately.
	 */
	public void addWidget(ItemWidget item) {
		ViewWidget v = makeView(item);
		if (v != null) {
			arrWidget.add(v);
			sortArr(false);
			performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
			v.onRing();
			v.onSetDrag();
			save();
		}
	}

	/**
	 * Places widgets top to bottom in list order, using a column unit sx1 of 23% and a row unit
	 * sy1 of 24.4% of the screen width. Views whose getSizeView is neither 8 nor 16 go two per
	 * row: the first starts a row at the left, and the next goes beside it at x spaceX + 2*sx1 and
	 * is inserted right after it in the list. Views of size 8 or 16 take a full row; a size 16 row
	 * is also shortened by 3.2% of the width.
	 */
	public void sortArr(boolean animation) {
		int widthScreen = getResources().getDisplayMetrics().widthPixels;
		float spaceX = (float) widthScreen * 4 / 100;
		float sx1 = (float) widthScreen * 23 / 100;
		float sy1 = (float) widthScreen * 24.4f / 100;
		int height = 0;
		ArrayList<ViewWidget> list = new ArrayList<>();
		int index = -1;

		for (ViewWidget v : arrWidget) {
			int size = v.getApps().getSizeView();
			// Views are attached on their first layout only, sized by their span, e.g. on a 1000
			// px screen a 2 by 2 span gives 460 by 488 px.
			if (rlWidget.indexOfChild(v) == -1) {
				int wV = (int) (sx1 * v.getApps().getSpanX());
				int hV = (int) (sy1 * v.getApps().getSpanY());
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wV, hV);
				rlWidget.addView(v, lp);
			}

			if (size != 8 && size != 16) {
				// index is -1 when no row is half filled; otherwise it is the list position just
				// after that row's first view.
				if (index == -1) {
					v.setLocation(spaceX, height, animation);
					list.add(v);
					index = list.size();
					// Each row advances height by its span height less 1.5% of the width, so rows
					// overlap slightly, e.g. 488 - 15 = 473 on a 1000 px screen.
					height += (int) (v.getApps().getSpanY() * sy1) - (float) widthScreen * 1.5f / 100;
				} else {
					// The second view of a pair takes the first view's y, so it lines up with it
					// even if full-width rows were placed below in between.
					v.setLocation(spaceX + 2 * sx1, list.get(index - 1).getTranY(), animation);
					list.add(index, v);
					index = -1;
				}
			} else {
				v.setLocation(spaceX, height, animation);
				int dy = height + (int) (v.getApps().getSpanY() * sy1);
				if (size == 16)
					dy -= (float) widthScreen * 3.2f / 100;
				list.add(v);
				height = (int) (dy - (float) widthScreen * 1.5f / 100);
			}
		}

		// Adds a bottom margin of 2% of the width; the total becomes the container height.
		height += widthScreen / 50;

		// Rewrites arrWidget in list order, which puts each pair next to each other.
		arrWidget.clear();
		arrWidget.addAll(list);

		if (heightRl != height) {
			heightRl = height;
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(-1, height);
			if (!animation) {
				rlWidget.setLayoutParams(ll);
			} else {
				// When animating, the container height change is deferred by 350 ms.
				new Handler().postDelayed(() -> applyWidgetLayoutParams(ll), 350);
			}
		}
	}

	public void applyWidgetLayoutParams(LinearLayout.LayoutParams ll) {
		rlWidget.setLayoutParams(ll);
	}

	/**
	 * Removes only the first view whose item id matches and that is still attached to the
	 * container.
	 */
	public void removeWidget(ItemWidget itemWidget) {
		for (ViewWidget v : arrWidget) {
			if (((ItemWidget) v.getApps()).getId() == itemWidget.getId() && rlWidget.indexOfChild(v) != -1) {
				onAnimEndView(v);
				break;
			}
		}
	}

	/**
	 * Drops the view from the list at once, so later sorts and saves leave it out, then shrinks
	 * and fades it about its centre over 300 ms before detaching it.
	 */
	private void onAnimEndView(ViewWidget view) {
		arrWidget.remove(view);
		view.setPivotX(view.getWidth() / 2);
		view.setPivotY(view.getHeight() / 2);
		view.animate().scaleX(0).scaleY(0).alpha(0).setDuration(300).setInterpolator(new LinearInterpolator())
				.withEndAction(() -> removeWidgetView(view)).start();
	}

	/**
	 * Runs at the end of the removal animation; the remaining widgets slide into the gap and the
	 * new order is saved.
	 */
	public void removeWidgetView(ViewWidget viewWidget) {
		rlWidget.removeView(viewWidget);
		sortArr(true);
		save();
	}

	@Override
	public void updateWeatherWidget() {
		super.updateWeatherWidget();
		for (ViewWidget v : arrWidget) {
			if (v instanceof ViewWidgetWeather) {
				((ViewWidgetWeather) v).screenTurnOn();
			}
		}
	}

	public void disTouchWidgetSystem() {
		for (ViewWidget v : arrWidget) {
			if (v instanceof ViewWidgetSystem) {
				((ViewWidgetSystem) v).getAppWidgetHostView().setScrollEna(true);
			}
		}
	}

	@Override
	public void screenTurnOn() {
		super.screenTurnOn();
		for (ViewWidget v : arrWidget)
			v.screenTurnOn();
	}

	/**
	 * active true / pause false
	 */
	@Override
	public void pauseAndResume(boolean active) {
		super.pauseAndResume(active);
		for (ViewWidget v : arrWidget)
			v.screenOnOff(active);
	}

	@Override
	public void updateTime() {
		super.updateTime();
		// Widget time updates are skipped while the inherited screenOn flag is false.
		if (!screenOn)
			return;
		for (ViewWidget v : arrWidget)
			v.updateTime();
	}

	@Override
	public void changeTheme() {
		// A true theme flag picks bg_layout for the search bar and false picks bg_layout_dark; in
		// this method only contact widgets are told the theme.
		boolean chosenDarkMode = MyShare.getTheme(getContext());
		if (chosenDarkMode) {
			llSearch.setBackground(OtherUtils.bgIcon(
					getResources().getColor(com.helping.mualim.saltana.oman.alaktarooni.R.color.bg_layout),
					sizeSearch));
		} else {
			llSearch.setBackground(OtherUtils.bgIcon(
					getResources().getColor(com.helping.mualim.saltana.oman.alaktarooni.R.color.bg_layout_dark),
					sizeSearch));
		}
		for (ViewWidget v : arrWidget) {
			if (v instanceof ViewWidgetContact) {
				((ViewWidgetContact) v).changeTheme(chosenDarkMode);
			}
		}
	}

	/**
	 * Records the dragged view so drag-enter callbacks can move it and the drag-end handler can
	 * restore it.
	 */
	public void startDrag(ViewWidget v) {
		v.startDrag();
		vDrag = v;
	}

	/**
	 * Reorders arrWidget as the dragged view vDrag enters another widget view, ignoring entries
	 * onto a view with the same id. A size-4 dragged view over a view of another size is handled
	 * by column: in the right column (translation past a third of the screen width) the entered
	 * view moves to index c-1. Otherwise, if the next entry is also size 4, the two move together.
	 * A dragged view of another size entering a right-column view from later in the list goes to
	 * count-1, ahead of that row. Everything else falls through to replace(count).
	 */
	private final ItemWidgetDragResult itemWidgetDragResult = new ItemWidgetDragResult() {
		@Override
		public void onDragEnter(ViewWidget view) {
			if (vDrag != null && ((ItemWidget) vDrag.getApps()).getId()
					!= ((ItemWidget) view.getApps()).getId()) {
				int count = arrWidget.indexOf(view);
				if (vDrag.getApps().getSizeView() == 4) {
					if (view.getApps().getSizeView() != 4) {
						int c = arrWidget.indexOf(vDrag);
						if (vDrag.getTranX() > getResources().getDisplayMetrics().widthPixels / 3) {
							arrWidget.remove(view);
							arrWidget.add(c - 1, view);
							sortArr(true);
							return;
						} else {
							ViewWidget v = null;
							if (c < arrWidget.size() - 1) {
								v = arrWidget.get(c + 1);
								if (v.getApps().getSizeView() != 4)
									v = null;
							}
							if (v != null) {
								arrWidget.remove(vDrag);
								arrWidget.remove(v);

								// With c < count, removing two earlier entries shifts the entered
								// view to count-2, so the pair lands right after it; with c >
								// count, the pair is inserted at count, ahead of it.
								if (c < count) {
									arrWidget.add(count - 1, vDrag);
									arrWidget.add(count, v);
								} else {
									arrWidget.add(count, v);
									arrWidget.add(count, vDrag);
								}
								sortArr(true);
								return;
							}
						}
					}
				} else {
					if (view.getTranX() > getResources().getDisplayMetrics().widthPixels / 3
							&& arrWidget.indexOf(vDrag) > count) {
						arrWidget.remove(vDrag);
						arrWidget.add(count - 1, vDrag);
						sortArr(true);
						return;
					}
				}
				replace(count);
			}
		}
	};

	/**
	 * Moves vDrag to index. When vDrag started before index, the removal shifts the target back
	 * one, so vDrag ends up after it, e.g. moving A to 2 in [A,B,C] gives [B,C,A].
	 */
	public void replace(int index) {
		arrWidget.remove(vDrag);
		arrWidget.add(index, vDrag);
		sortArr(true);
	}

	/**
	 * Returns the live list rather than a copy, so a caller's changes affect layout and saving.
	 */
	public ArrayList<ViewWidget> getArrWidget() {
		return arrWidget;
	}

	/**
	 * Persists the widgets in current list order, which after sortArr is their on-screen order.
	 */
	public void save() {
		MyDatabase.putPageWidget(getContext(), arrWidget);
	}

	/**
	 * Rebuilds views from saved records, each carrying its widget in one typed field; the first
	 * non-null field in a fixed order is used. Restored views get dragging enabled but are not put
	 * in ring mode or saved again, and layout runs only if at least one view was made.
	 */
	public void readDatabase() {
		ArrayList<ItemDataSave> list = MyDatabase.getArrWidget(getContext());
		if (list == null || list.size() == 0)
			return;
		for (ItemDataSave item : list) {
			ItemWidget itemWidget = null;
			if (item.itemWidgetWeather != null) {
				itemWidget = item.itemWidgetWeather;
			} else if (item.itemWidgetClock != null) {
				itemWidget = item.itemWidgetClock;
			} else if (item.itemWidgetBattery != null) {
				itemWidget = item.itemWidgetBattery;
			} else if (item.itemWidgetColorClock != null) {
				itemWidget = item.itemWidgetColorClock;
			} else if (item.itemWidgetCalendar != null) {
				itemWidget = item.itemWidgetCalendar;
			} else if (item.itemWidgetPhoto != null) {
				itemWidget = item.itemWidgetPhoto;
			} else if (item.itemWidgetContact != null) {
				itemWidget = item.itemWidgetContact;
			} else if (item.itemWidgetCountdown != null) {
				itemWidget = item.itemWidgetCountdown;
			} else if (item.itemWidgetDayCounter != null) {
				itemWidget = item.itemWidgetDayCounter;
			} else if (item.itemWidgetAnalog != null) {
				itemWidget = item.itemWidgetAnalog;
			}
			if (itemWidget != null) {
				ViewWidget viewWidget = makeView(itemWidget);
				if (viewWidget != null) {
					arrWidget.add(viewWidget);
					viewWidget.onSetDrag();
				}
			}
		}

		if (arrWidget.size() <= 0)
			return;
		sortArr(false);
	}

}
