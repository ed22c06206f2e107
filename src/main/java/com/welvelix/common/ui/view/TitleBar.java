package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's title bar: a back (or custom left) button, the title, up to maxButtonCount icon
 * buttons and an overflow menu for the other buttons; in Search mode a search field with back and
 * clear buttons replaces it.
 * <p>
 * Screens configure it through getConfigure() (setters, then apply()) and by assigning the button
 * lists and listeners to its public fields (buttonItems, menuItems, rightButtons ...; every list
 * field holds ButtonItem objects and they are shown in field order). refresh() / update()
 * redraws after a field or an item changed.
 * <p>
 * A button's listener is a View.OnClickListener (the item's onClickListener field or its listener)
 * or one of the title-bar listener interfaces below; for those, the click calls the click method
 * the listener's class implements (onTitleButtonClick, onClickStart, onSettingsClicked,
 * onAppAction, onSearchIconClick, onClick or f).
 */
public class TitleBar extends FrameLayout {
    public static final int DEFAULT_MODE = 0;

    /**
     * Click methods the title-bar listener interfaces declare, in the order they are looked for.
     */
    public static final String[] CLICK_METHOD_NAMES = {"onTitleButtonClick", "onClickStart", "onSettingsClicked",
            "onAppAction", "onSearchIconClick", "onClick", "f"};

    public enum TitleMode {
        View,
        Edit,
        Search
    }

    /**
     * Same values as TitleMode.
     */
    public enum Mode {
        View,
        Edit,
        Search
    }

    // ---- listeners -------------------------------------------------------------------------

    /**
     * Base of the title-button listener interfaces. Every click method has an empty default; the
     * title bar calls the one the listener's class implements.
     */
    public interface ClickCallback {
        default void onTitleButtonClick() {
        }

        default void onClickStart() {
        }

        default void onSettingsClicked() {
        }

        default void onAppAction() {
        }

        default void onSearchIconClick() {
        }

        default void onClick() {
        }

        default void f() {
        }
    }

    public interface ButtonClickListener extends ClickCallback {
    }

    public interface h_2 extends ClickCallback {
    }

    public interface OnTitleClickListener extends ClickCallback {
    }

    public interface OnTitleButtonClickListener extends ClickCallback {
    }

    public interface TitleButtonClickListener extends ClickCallback {
    }

    public interface TitleBarListener extends ClickCallback {
    }

    public interface OnSearchIconClickListener extends ClickCallback {
    }

    /**
     * Search-field callbacks: every text change, the search key, and leaving search mode
     * (onSearchExit and onSearchClosed are both called).
     */
    public interface SearchListener {
        void onSearchTextChanged(String text);

        default void onSearchAction() {
        }

        default void onSearchExit() {
        }

        default void onSearchClosed() {
        }
    }

    public interface OnSearchListener extends SearchListener {
    }

    public interface TitleModeChangeListener {
        void onTitleModeChanged(TitleMode titleMode);
    }

    public interface TitleModeChangedListener {
        void onTitleModeChanged(TitleMode titleMode);
    }

    // ---- icons and texts -------------------------------------------------------------------

    /**
     * A button icon: a drawable resource, a drawable, or none (resource 0).
     */
    public static class Icon {
        public int resId;
        public Drawable drawable;

        public Icon() {
        }

        public Icon(int resId) {
            this.resId = resId;
        }

        public Icon(Drawable drawable) {
            this.drawable = drawable;
        }

        public boolean isEmpty() {
            return this.resId == 0 && this.drawable == null;
        }

        public Drawable getDrawable(Context context) {
            if (this.drawable != null) {
                return this.drawable;
            }
            return this.resId == 0 ? null : AppCompatResources.getDrawable(context, this.resId);
        }
    }

    public static class ButtonIcon extends Icon {
        public ButtonIcon() {
        }

        public ButtonIcon(int resId) {
            super(resId);
        }
    }

    public static class IconHolder extends Icon {
        public IconHolder(int resId) {
            super(resId);
        }
    }

    public static class IconSource extends Icon {
        public IconSource(int resId) {
            super(resId);
        }
    }

    public static class IconResource extends Icon {
        public IconResource(int resId) {
            super(resId);
        }
    }

    public static class IconRes extends Icon {
        public IconRes(int resId) {
            super(resId);
        }
    }

    /**
     * A button or title text: a string resource or a plain text.
     */
    public static class Text {
        public int resId;
        public CharSequence text;

        public Text() {
        }

        public Text(int resId) {
            this.resId = resId;
        }

        public Text(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText(Context context) {
            if (this.text != null) {
                return this.text;
            }
            return this.resId == 0 ? null : context.getText(this.resId);
        }
    }

    public static class Label extends Text {
        public Label(int resId) {
            super(resId);
        }

        public Label(CharSequence text) {
            super(text);
        }
    }

    public static class TextHolder extends Text {
        public TextHolder(int resId) {
            super(resId);
        }
    }

    public static class ButtonText extends Text {
        public ButtonText(int resId) {
            super(resId);
        }

        public ButtonText(CharSequence text) {
            super(text);
        }
    }

    public static class TextSource extends Text {
        public TextSource(int resId) {
            super(resId);
        }
    }

    public static class TextResource extends Text {
        public TextResource(int resId) {
            super(resId);
        }
    }

    public static class TextRes extends Text {
        public TextRes(int resId) {
            super(resId);
        }
    }

    public static class ButtonName extends Text {
        public ButtonName(int resId) {
            super(resId);
        }
    }

    public static class Title extends Text {
        public Title(int resId) {
            super(resId);
        }

        public Title(CharSequence text) {
            super(text);
        }
    }

    // ---- buttons ---------------------------------------------------------------------------

    /**
     * One title-bar button. Hidden buttons (visible false) are not shown; disabled ones (enabled
     * or e false, or disabled true) are shown dimmed and do not react.
     */
    public static class ButtonItem {
        public Icon icon;
        public Text text;
        public Object listener;
        public View.OnClickListener onClickListener;
        public boolean visible = true;
        public boolean enabled = true;
        public boolean e = true;
        public boolean disabled;
        /** A highlighted button is drawn in the accent colour (and marked checked in the menu). */
        public boolean highlighted;

        public ButtonItem() {
        }

        public ButtonItem(Icon icon, Text text, Object listener) {
            this.icon = icon;
            this.text = text;
            this.listener = listener;
        }

        public ButtonItem(Icon icon, Text text, View.OnClickListener listener) {
            this.icon = icon;
            this.text = text;
            this.listener = listener;
        }

        public ButtonItem(Icon icon, Object listener) {
            this.icon = icon;
            this.listener = listener;
        }

        public ButtonItem(Icon icon, View.OnClickListener listener) {
            this.icon = icon;
            this.listener = listener;
        }

        public boolean isClickable() {
            return this.enabled && this.e && !this.disabled;
        }

        public boolean hasIcon() {
            return this.icon != null && !this.icon.isEmpty();
        }

        /**
         * Runs this button's click: onClickListener first, then the listener.
         */
        public void performClick(View view) {
            if (this.onClickListener != null) {
                this.onClickListener.onClick(view);
                return;
            }
            fireListener(this.listener, view);
        }
    }

    public static class TitleButton extends ButtonItem {
        public TitleButton(Icon icon, Text text, Object listener) {
            super(icon, text, listener);
        }

        public TitleButton(Icon icon, Text text, View.OnClickListener listener) {
            super(icon, text, listener);
        }
    }

    public static class TitleButtonInfo extends ButtonItem {
        public TitleButtonInfo(Icon icon, Text text, Object listener) {
            super(icon, text, listener);
        }

        public TitleButtonInfo(Icon icon, Text text, View.OnClickListener listener) {
            super(icon, text, listener);
        }
    }

    public static class MenuItem extends ButtonItem {
        public MenuItem(Icon icon, Text text, Object listener) {
            super(icon, text, listener);
        }

        public MenuItem(Icon icon, Text text, View.OnClickListener listener) {
            super(icon, text, listener);
        }
    }

    public static class ButtonInfo extends ButtonItem {
        public ButtonInfo(Icon icon, Text text, Object listener) {
            super(icon, text, listener);
        }

        public ButtonInfo(Icon icon, Text text, View.OnClickListener listener) {
            super(icon, text, listener);
        }
    }

    public static class MenuButton extends ButtonItem {
        public MenuButton(Icon icon, Text text, Object listener) {
            super(icon, text, listener);
        }

        public MenuButton(Icon icon, Text text, View.OnClickListener listener) {
            super(icon, text, listener);
        }
    }

    /**
     * A button shown at the left instead of the back button.
     */
    public static class LeftButton extends ButtonItem {
        public LeftButton(Icon icon, Object listener) {
            super(icon, listener);
        }

        public LeftButton(Icon icon, View.OnClickListener listener) {
            super(icon, listener);
        }
    }

    /**
     * Calls a button listener: a title-bar listener gets the click method its class implements, a
     * View.OnClickListener gets onClick(view).
     */
    public static void fireListener(Object listener, View view) {
        if (listener == null) {
            return;
        }
        if (listener instanceof ClickCallback) {
            for (String name : CLICK_METHOD_NAMES) {
                try {
                    Method method = listener.getClass().getMethod(name);
                    if (!method.getDeclaringClass().isInterface()) {
                        method.setAccessible(true);
                        method.invoke(listener);
                        return;
                    }
                } catch (NoSuchMethodException e) {
                    // try the next name
                } catch (java.lang.reflect.InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        if (listener instanceof View.OnClickListener) {
            ((View.OnClickListener) listener).onClick(view);
        }
    }

    // ---- search bar ------------------------------------------------------------------------

    /**
     * The search-mode bar: back button, input field and clear button.
     */
    public static class SearchBar extends LinearLayout {
        public ImageView backView;
        public EditText inputView;
        public ImageView clearView;

        public SearchBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            int buttonSize = getResources().getDimensionPixelSize(R.dimen.th_title_bar_button_size);
            this.backView = createIconView(context, R.drawable.th_title_bar_ic_back, R.string.th_title_bar_back);
            addView(this.backView, new LayoutParams(buttonSize, buttonSize));
            this.inputView = new EditText(context);
            this.inputView.setSingleLine(true);
            this.inputView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            this.inputView.setHint(R.string.search);
            this.inputView.setBackground(null);
            addView(this.inputView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            this.clearView = createIconView(context, R.drawable.th_title_bar_ic_clear, R.string.th_title_bar_clear);
            addView(this.clearView, new LayoutParams(buttonSize, buttonSize));
        }
    }

    static ImageView createIconView(Context context, int drawableRes, int descriptionRes) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(drawableRes);
        imageView.setContentDescription(context.getString(descriptionRes));
        imageView.setClickable(true);
        imageView.setFocusable(true);
        return imageView;
    }

    // ---- configure -------------------------------------------------------------------------

    /**
     * Collects title-bar settings; apply() (also commit(), build(), a()) pushes them to the bar
     * and redraws it. Setters return the configure for chaining. The single-letter methods are
     * the same setters under their short names: e(int) and f(String) set the title, g sets the
     * back listener, c shows or hides the buttons.
     */
    public static class a_2 {
        public final TitleBar this$0;
        public final TitleBar titleBar;

        public a_2(TitleBar titleBar) {
            this.this$0 = titleBar;
            this.titleBar = titleBar;
        }

        public Configure self() {
            return (Configure) this;
        }

        public Configure setTitle(int titleResId) {
            this.titleBar.title = this.titleBar.getContext().getText(titleResId);
            return self();
        }

        public Configure setTitle(CharSequence title) {
            this.titleBar.title = title;
            return self();
        }

        public Configure setTitle(TitleMode mode, int titleResId) {
            return setTitle(titleResId);
        }

        public Configure setTitle(TitleMode mode, CharSequence title) {
            return setTitle(title);
        }

        public Configure setTitleText(CharSequence title) {
            return setTitle(title);
        }

        public Configure setTitleText(TitleMode mode, CharSequence title) {
            return setTitle(title);
        }

        public Configure setTitleName(int titleResId) {
            return setTitle(titleResId);
        }

        public Configure setTitleRes(int titleResId) {
            return setTitle(titleResId);
        }

        public Configure setTitleResource(int titleResId) {
            return setTitle(titleResId);
        }

        public Configure setBackClickListener(View.OnClickListener listener) {
            this.titleBar.backListener = listener;
            this.titleBar.backButtonVisible = true;
            return self();
        }

        public Configure setOnBackClickListener(View.OnClickListener listener) {
            return setBackClickListener(listener);
        }

        public Configure setBackListener(View.OnClickListener listener) {
            return setBackClickListener(listener);
        }

        public Configure setOnBackListener(View.OnClickListener listener) {
            return setBackClickListener(listener);
        }

        public Configure setBackButtonListener(View.OnClickListener listener) {
            return setBackClickListener(listener);
        }

        public Configure setBackIconClickListener(View.OnClickListener listener) {
            return setBackClickListener(listener);
        }

        public Configure setBackButtonClickListener(View.OnClickListener listener) {
            return setBackClickListener(listener);
        }

        public Configure showBackButton(View.OnClickListener listener) {
            return setBackClickListener(listener);
        }

        public Configure setBackButtonVisible(boolean visible) {
            this.titleBar.backButtonVisible = visible;
            this.titleBar.backButtonHidden = !visible;
            return self();
        }

        /**
         * Sets the bar's background from a color resource.
         */
        public Configure setBackgroundColorRes(int colorResId) {
            this.titleBar.titleBackgroundColor = ContextCompat.getColor(this.titleBar.getContext(), colorResId);
            return self();
        }

        public Configure setBackgroundColor(int colorResId) {
            return setBackgroundColorRes(colorResId);
        }

        public Configure setTitleBackgroundColor(int colorResId) {
            return setBackgroundColorRes(colorResId);
        }

        public Configure setMaxButtonCount(int count) {
            this.titleBar.maxButtonCount = count;
            return self();
        }

        public Configure setButtonsVisible(boolean visible) {
            this.titleBar.buttonsVisible = visible;
            return self();
        }

        /**
         * Display mode of the title text: 0 standard, 1 centred, 2 large and bold.
         */
        public Configure setTitleMode(int displayMode) {
            this.titleBar.titleMode = displayMode;
            return self();
        }

        public Configure setMode(int displayMode) {
            return setTitleMode(displayMode);
        }

        public Configure setDisplayMode(int displayMode) {
            return setTitleMode(displayMode);
        }

        public Configure setRightButtons(List buttons) {
            this.titleBar.rightButtons = buttons;
            return self();
        }

        public Configure setLeftButton(ButtonItem button) {
            this.titleBar.leftButton = button;
            return self();
        }

        public void apply() {
            this.titleBar.refresh();
        }

        public void commit() {
            apply();
        }

        public void build() {
            apply();
        }

        public Configure e(int titleResId) {
            return setTitle(titleResId);
        }

        public Configure f(CharSequence title) {
            return setTitle(title);
        }

        public Configure g(View.OnClickListener backListener) {
            return setBackClickListener(backListener);
        }

        public Configure c(boolean buttonsVisible) {
            return setButtonsVisible(buttonsVisible);
        }

        public void a() {
            apply();
        }
    }

    public static class Configurator extends a_2 {
        public Configurator(TitleBar titleBar) {
            super(titleBar);
        }
    }

    public static class ConfigureTitle extends Configurator {
        public ConfigureTitle(TitleBar titleBar) {
            super(titleBar);
        }
    }

    public static class Configure extends ConfigureTitle {
        public Configure(TitleBar titleBar) {
            super(titleBar);
        }
    }

    // ---- state -----------------------------------------------------------------------------

    public List buttonItems;
    public List buttonInfos;
    public List menuItems;
    public List menuButtons;
    public List titleButtons;
    public List rightButtons;
    public List rightButtonInfos;
    public List buttonInfoList;
    public List viewModeButtons;
    public List h;
    public ButtonItem leftButton;

    public CharSequence title;
    public View.OnClickListener backListener;
    public boolean backButtonVisible;
    private boolean backButtonHidden;
    public int maxButtonCount = 2;
    public boolean buttonsVisible = true;
    /**
     * Title display mode, see Configure.setTitleMode(int).
     */
    public int titleMode = DEFAULT_MODE;
    public Integer titleBackgroundColor;
    public Integer titleBarColor;
    public Integer titleTextColor;
    public Float titleBarElevation;
    public Float elevation;

    public TitleMode currentTitleMode = TitleMode.View;
    public TitleMode previousTitleMode;
    public TitleModeChangeListener titleModeChangeListener;
    public TitleModeChangedListener titleModeChangedListener;
    public SearchListener searchListener;
    public SearchListener searchTextChangedListener;
    public View.OnClickListener searchBackListener;
    public View.OnClickListener searchBackClickListener;
    public View.OnClickListener searchCloseListener;
    public View.OnClickListener clearSearchListener;

    public final Configure configure;
    public LinearLayout viewModeBar;
    public ImageView backView;
    public TextView titleView;
    public LinearLayout buttonsView;
    public ImageView moreView;
    public SearchBar searchBar;
    /**
     * Buttons of the last refresh that went to the overflow menu, by menu item id.
     */
    public final List<ButtonItem> overflowItems = new ArrayList<>();

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.configure = new Configure(this);
        int barHeight = getResources().getDimensionPixelSize(R.dimen.th_title_bar_height);
        int buttonSize = getResources().getDimensionPixelSize(R.dimen.th_title_bar_button_size);
        setMinimumHeight(barHeight);

        this.viewModeBar = new LinearLayout(context);
        this.viewModeBar.setOrientation(LinearLayout.HORIZONTAL);
        this.viewModeBar.setGravity(Gravity.CENTER_VERTICAL);
        this.backView = createIconView(context, R.drawable.th_title_bar_ic_back, R.string.th_title_bar_back);
        this.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked(v);
            }
        });
        this.viewModeBar.addView(this.backView, new LinearLayout.LayoutParams(buttonSize, buttonSize));
        this.titleView = new TextView(context);
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.th_title_bar_title_text_size));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        titleParams.leftMargin = buttonSize / 4;
        titleParams.rightMargin = buttonSize / 4;
        this.viewModeBar.addView(this.titleView, titleParams);
        this.buttonsView = new LinearLayout(context);
        this.buttonsView.setOrientation(LinearLayout.HORIZONTAL);
        this.buttonsView.setGravity(Gravity.CENTER_VERTICAL);
        this.viewModeBar.addView(this.buttonsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonSize));
        this.moreView = createIconView(context, R.drawable.th_title_bar_ic_more, R.string.th_title_bar_more);
        this.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOverflowMenu();
            }
        });
        this.viewModeBar.addView(this.moreView, new LinearLayout.LayoutParams(buttonSize, buttonSize));
        addView(this.viewModeBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.CENTER_VERTICAL));

        this.searchBar = new SearchBar(context);
        this.searchBar.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchBackClicked(v);
            }
        });
        this.searchBar.clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBar.inputView.setText(null);
                if (clearSearchListener != null) {
                    clearSearchListener.onClick(v);
                }
            }
        });
        this.searchBar.inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (currentTitleMode != TitleMode.Search) {
                    return;
                }
                String text = s.toString();
                if (searchListener != null) {
                    searchListener.onSearchTextChanged(text);
                }
                if (searchTextChangedListener != null && searchTextChangedListener != searchListener) {
                    searchTextChangedListener.onSearchTextChanged(text);
                }
            }
        });
        this.searchBar.inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                if (searchListener != null) {
                    searchListener.onSearchAction();
                }
                return true;
            }
        });
        this.searchBar.setVisibility(GONE);
        addView(this.searchBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.CENTER_VERTICAL));
        refresh();
    }

    public Configure getConfigure() {
        return this.configure;
    }

    public TitleMode getTitleMode() {
        return this.currentTitleMode;
    }

    public void setTitleMode(TitleMode mode) {
        switchTitleMode(mode);
    }

    public void setMode(Mode mode) {
        switchTitleMode(TitleMode.valueOf(mode.name()));
    }

    /**
     * Switches between the view bar and the search bar and tells the mode listeners. Leaving
     * search mode tells the search listeners too.
     */
    public void switchTitleMode(TitleMode mode) {
        if (mode == null || mode == this.currentTitleMode) {
            return;
        }
        TitleMode old = this.currentTitleMode;
        this.previousTitleMode = old;
        this.currentTitleMode = mode;
        refresh();
        if (mode == TitleMode.Search) {
            this.searchBar.inputView.requestFocus();
        }
        if (old == TitleMode.Search) {
            notifySearchExit(this.searchListener);
            if (this.searchTextChangedListener != this.searchListener) {
                notifySearchExit(this.searchTextChangedListener);
            }
        }
        if (this.titleModeChangeListener != null) {
            this.titleModeChangeListener.onTitleModeChanged(mode);
        }
        if (this.titleModeChangedListener != null) {
            this.titleModeChangedListener.onTitleModeChanged(mode);
        }
    }

    static void notifySearchExit(SearchListener listener) {
        if (listener != null) {
            listener.onSearchExit();
            listener.onSearchClosed();
        }
    }

    public void setSearchText(CharSequence text) {
        this.searchBar.inputView.setText(text);
    }

    public void update() {
        refresh();
    }

    /**
     * Same as refresh().
     */
    public void c() {
        refresh();
    }

    /**
     * All buttons of the list fields, in field order, each once.
     */
    public List<ButtonItem> getButtonItems() {
        List<ButtonItem> result = new ArrayList<>();
        List[] lists = {this.buttonItems, this.buttonInfos, this.menuItems, this.menuButtons, this.titleButtons,
                this.rightButtons, this.rightButtonInfos, this.buttonInfoList, this.viewModeButtons, this.h};
        for (List list : lists) {
            if (list == null) {
                continue;
            }
            for (Object item : list) {
                if (item instanceof ButtonItem && !result.contains(item)) {
                    result.add((ButtonItem) item);
                }
            }
        }
        return result;
    }

    /**
     * Redraws the bar from its current state.
     */
    public void refresh() {
        Context context = getContext();
        int textColor = this.titleTextColor != null ? this.titleTextColor : ContextCompat.getColor(context, R.color.th_title_bar_text);
        int background;
        if (this.titleBarColor != null) {
            background = this.titleBarColor;
        } else if (this.titleBackgroundColor != null) {
            background = this.titleBackgroundColor;
        } else {
            background = resolvePrimaryColor(context);
        }
        setBackgroundColor(background);
        Float elevationValue = this.titleBarElevation != null ? this.titleBarElevation : this.elevation;
        if (elevationValue != null) {
            setElevation(elevationValue);
        }

        boolean search = this.currentTitleMode == TitleMode.Search;
        this.viewModeBar.setVisibility(search ? GONE : VISIBLE);
        this.searchBar.setVisibility(search ? VISIBLE : GONE);
        tint(this.searchBar.backView, textColor);
        tint(this.searchBar.clearView, textColor);
        this.searchBar.inputView.setTextColor(textColor);
        this.searchBar.inputView.setHintTextColor(Color.argb(0x99, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));

        // Left: a custom left button, else the back button when there is a back action.
        if (this.leftButton != null && this.leftButton.visible) {
            Drawable drawable = this.leftButton.icon == null ? null : this.leftButton.icon.getDrawable(context);
            this.backView.setImageDrawable(drawable);
            this.backView.setVisibility(VISIBLE);
        } else {
            this.backView.setImageResource(R.drawable.th_title_bar_ic_back);
            this.backView.setVisibility(this.backButtonVisible || (this.backListener != null && !this.backButtonHidden) ? VISIBLE : GONE);
        }
        tint(this.backView, textColor);

        this.titleView.setText(this.title);
        this.titleView.setTextColor(textColor);
        this.titleView.setGravity(this.titleMode == 1 ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        this.titleView.setTypeface(null, this.titleMode == 2 ? Typeface.BOLD : Typeface.NORMAL);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                this.titleMode == 2 ? R.dimen.th_title_bar_title_text_size_large : R.dimen.th_title_bar_title_text_size));

        // Right: up to maxButtonCount icon buttons, the rest in the overflow menu.
        this.buttonsView.removeAllViews();
        this.overflowItems.clear();
        int buttonSize = getResources().getDimensionPixelSize(R.dimen.th_title_bar_button_size);
        int shown = 0;
        if (this.buttonsVisible) {
            for (final ButtonItem item : getButtonItems()) {
                if (!item.visible) {
                    continue;
                }
                if (item.hasIcon() && shown < this.maxButtonCount) {
                    ImageView button = new ImageView(context);
                    button.setScaleType(ImageView.ScaleType.CENTER);
                    button.setImageDrawable(item.icon.getDrawable(context));
                    tint(button, item.highlighted ? resolveAccentColor(context) : textColor);
                    button.setSelected(item.highlighted);
                    CharSequence label = item.text == null ? null : item.text.getText(context);
                    button.setContentDescription(label);
                    boolean clickable = item.isClickable();
                    button.setEnabled(clickable);
                    button.setAlpha(clickable ? 1f : 0.5f);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.isClickable()) {
                                item.performClick(v);
                            }
                        }
                    });
                    this.buttonsView.addView(button, new LinearLayout.LayoutParams(buttonSize, buttonSize));
                    shown++;
                } else {
                    this.overflowItems.add(item);
                }
            }
        }
        this.buttonsView.setVisibility(shown > 0 ? VISIBLE : GONE);
        this.moreView.setVisibility(this.overflowItems.isEmpty() ? GONE : VISIBLE);
        tint(this.moreView, textColor);
        invalidate();
    }

    static void tint(ImageView imageView, int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    static int resolveAccentColor(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorAccent});
        try {
            return array.getColor(0, ContextCompat.getColor(context, R.color.th_primary));
        } finally {
            array.recycle();
        }
    }

    static int resolvePrimaryColor(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
        try {
            return array.getColor(0, ContextCompat.getColor(context, R.color.th_primary));
        } finally {
            array.recycle();
        }
    }

    /**
     * Opens the overflow menu with the buttons that did not fit as icons.
     */
    public PopupMenu showOverflowMenu() {
        if (this.overflowItems.isEmpty()) {
            return null;
        }
        PopupMenu popupMenu = new PopupMenu(getContext(), this.moreView);
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < this.overflowItems.size(); i++) {
            ButtonItem item = this.overflowItems.get(i);
            CharSequence label = item.text == null ? null : item.text.getText(getContext());
            android.view.MenuItem menuItem = menu.add(Menu.NONE, i, i, label == null ? "" : label).setEnabled(item.isClickable());
            if (item.highlighted) {
                menuItem.setCheckable(true).setChecked(true);
            }
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem menuItem) {
                int index = menuItem.getItemId();
                if (index >= 0 && index < overflowItems.size()) {
                    overflowItems.get(index).performClick(moreView);
                    return true;
                }
                return false;
            }
        });
        popupMenu.show();
        return popupMenu;
    }

    void onLeftClicked(View view) {
        if (this.leftButton != null && this.leftButton.visible) {
            if (this.leftButton.isClickable()) {
                this.leftButton.performClick(view);
            }
            return;
        }
        if (this.backListener != null) {
            this.backListener.onClick(view);
        }
    }

    /**
     * Back in search mode: the search back listeners run when set (they usually switch back to
     * View mode themselves); otherwise the bar goes back to its previous mode.
     */
    void onSearchBackClicked(View view) {
        boolean handled = false;
        View.OnClickListener[] listeners = {this.searchBackListener, this.searchBackClickListener, this.searchCloseListener};
        for (int i = 0; i < listeners.length; i++) {
            View.OnClickListener listener = listeners[i];
            boolean seen = false;
            for (int j = 0; j < i; j++) {
                seen |= listeners[j] == listener;
            }
            if (listener != null && !seen) {
                listener.onClick(view);
                handled = true;
            }
        }
        if (!handled) {
            switchTitleMode(this.previousTitleMode != null && this.previousTitleMode != TitleMode.Search
                    ? this.previousTitleMode : TitleMode.View);
        }
    }
}
