/*
 * Builds the lock screen shown over a locked app, with a pattern grid or a PIN dial pad, a
 * disguise container holding a fake force-stop dialog, and a title-bar popup menu. Pattern and
 * dial-pad input is turned into a string, and the LockingViewCallback decides whether it is
 * correct; the callback is then told about correct or wrong entries. The constructor inflates the
 * layout and wires the input listeners. onAttachedToWindow fills the menu and lets the callback
 * supply the icons, background and dialog, so the callback must be set before the view is
 * attached.
 */
package com.alsato.security.applock.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.dialpad.DialPadView;

import java.util.ArrayList;

import keypad.DialpadTheme;
import app.anim.ActionClickListener;
import app.anim.ActivityClickListener;
import app.anim.MultiActionClickListener;
import app.anim.ViewClickListener;
import app.anim.ViewClickListener2;
import logging.Logger2;
import menu.CheckableMenuItemView;
import menu.MenuItemView;
import menu.RemoveLongClickListener;

public final class LockingView extends FrameLayout {
    public static final Logger2 LOG = Logger2.forClass(LockingView.class);

    public View disguiseLockContainer;
    public FakeForceStopDialogView fakeForceStopDialog;

    public PatternLockViewFixed patternLockView;
    public View passwordArea;
    public View pinArea;
    public DialPadView dialPad;
    public EditText passwordEntry;

    public LockingTitleBar titleBar;

    public TextView nameTextView;
    public ImageView iconImageView;
    public ImageView backgroundImage;
    public ImageView appIconView;
    public ViewGroup fingerprintBottomContainer;

    public ViewGroup fingerprintTopContainer;

    public LockingViewCallback lockingViewCallback;

    public CheckableMenuItemView hiddenPathMenuItem;
    public CheckableMenuItemView randomPasswordMenuItem;
    /**
     * 1 selects the pattern grid. Because setLockType returns early on an unchanged value, a first
     * call with 1 leaves the layout's own visibility as it is.
     */
    public int lockType = 1;
    /**
     * The constructor reads this before any setter can run, so the disguise container always
     * starts GONE until setDisguiseLockModeEnabled changes it.
     */
    public boolean disguiseLockModeEnabled = false;

    /**
     * Scheduled 1000 ms after a wrong pattern, so the wrong pattern stays on screen for one second
     * before the grid is cleared.
     */
    public final Runnable hidePatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternLockView.clearPattern();
        }
    };
    private final PatternLockListener patternLockListener = new PatternLockListener() {
        @Override
        public void onPatternProgressed() {

        }

        @Override
        public void onPatternStarted() {

        }

        @Override
        public void onPatternDetected(ArrayList<PatternLockViewFixed.PatternDot> patternDetected) {
            // The detected dots become one string through patternToString, and checkPattern
            // compares that string.
            String password = PatternLockViewFixed.patternToString(patternLockView, patternDetected);
            if (lockingViewCallback != null && lockingViewCallback.checkPattern(password)) {
                patternLockView.setViewMode(0);
                lockingViewCallback.onPasswordCorrect();
            } else {
                lockingViewCallback.onWrongPassword(password);
                // View mode 2 holds until hidePatternRunnable clears the grid one second later; a
                // correct pattern sets mode 0 and schedules no clear.
                patternLockView.setViewMode(2);
                postDelayed(hidePatternRunnable, 1000);
            }
        }

        @Override
        public void onPatternCleared() {
            // Removes any pending delayed clear so it cannot wipe a pattern that is drawn after
            // this point.
            removeCallbacks(hidePatternRunnable);
        }
    };

    private final DialPadView.DialPadListener dialPadListener = new DialPadView.DialPadListener() {
        @Override
        public void onDialPadCharPressed(int dialPadChar) {
            // Checkmark key
            if (dialPadChar == 256) {
                // The checkmark key (256, set on the right button in the constructor) never
                // submits anything. A correct PIN of four or more characters is already accepted
                // by PasswordTextWatcher while it is typed, so this key only shakes the area,
                // reports a non-blank entry as wrong and empties the field.
                Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                passwordArea.startAnimation(shake);

                if (lockingViewCallback != null && !TextUtils.isEmpty(passwordEntry.getText().toString().trim())) {
                    lockingViewCallback.onWrongPassword(passwordEntry.getText().toString().trim());
                }

                passwordEntry.setText("");
            } else {
                // Any other key appends its int value in decimal, so "12" followed by key 3
                // becomes "123". setText fires PasswordTextWatcher, which does the checking.
                String oldPin = passwordEntry.getText().toString();
                passwordEntry.setText(String.format("%s%s", oldPin, dialPadChar));
            }
        }
    };

    /**
     * Checks the entry after every change once it holds at least four characters, ignores
     * deletions, and schedules an automatic clear 2000 ms after the last change.
     */
    public final class PasswordTextWatcher implements TextWatcher {
        /**
         * Length seen at the previous change, used to tell typing from deleting; it is reset to 0
         * whenever the entry drops below four characters.
         */
        public int lastLength;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each change cancels the pending clear, so the 2-second countdown restarts from the
            // latest keystroke.
            removeCallbacks(clearInputRunnable);
            String password = passwordEntry.getText().toString();
            // With fewer than four characters nothing is checked and no clear is scheduled; for
            // example, "123" stays in the field until it changes.
            if (password.length() < 4) {
                lastLength = 0;
                return;
            }

            postDelayed(clearInputRunnable, 2000);

            // Example: typing "1234" and then "12345" checks both values, while deleting back to
            // "1234" only sets lastLength to 4. The auto-clear is still scheduled in that case.
            if (password.length() < lastLength) {
                lastLength = password.length();
                // Deleting, do not trigger check action
                return;
            }

            lastLength = password.length();

            // On a correct entry the clear scheduled just above is cancelled, so the field is not
            // emptied while the host reacts to onPasswordCorrect.
            if (lockingViewCallback != null && lockingViewCallback.checkPasswordEntry(password)) {
                // Correct
                removeCallbacks(clearInputRunnable);
                lockingViewCallback.onPasswordCorrect();
            }
        }
    }

    /**
     * Emptying the field passes back through afterTextChanged, where length 0 resets lastLength.
     */
    public final Runnable clearInputRunnable = new Runnable() {
        @Override
        public void run() {
            passwordEntry.setText("");
        }
    };

    public LockingView(Context context) {
        super(context);

        // The layout is inflated through a clone of the inflater bound to Theme_NoBackground, so
        // its theme attributes resolve against that style, and it is attached to this FrameLayout.
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, R.style.Theme_NoBackground);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        LayoutInflater themedLayoutInflater = layoutInflater.cloneInContext(themeWrapper);
        View view = themedLayoutInflater.inflate(R.layout.view_locking, this);

        backgroundImage = view.findViewById(R.id.iv_background);

        fingerprintBottomContainer = view.findViewById(R.id.rl_fingerprint_container_bottom);
        fingerprintTopContainer = view.findViewById(R.id.rl_fingerprint_container_top);
        appIconView = view.findViewById(R.id.iv_app_big_icon);

        disguiseLockContainer = view.findViewById(R.id.rl_disguise_lock_container);
        disguiseLockContainer.setVisibility(disguiseLockModeEnabled ? VISIBLE : GONE);

        fakeForceStopDialog = disguiseLockContainer.findViewById(R.id.dialog_force_stop);
        fakeForceStopDialog.setFakeForceStopListener(new ForceStopDialogCallback(this, context));

        patternLockView = view.findViewById(R.id.pattern_lock_view);
        // The listener is added directly to the view's public listener list.
        patternLockView.patternListeners.add(patternLockListener);
        pinArea = view.findViewById(R.id.v_pin_area);
        passwordArea = view.findViewById(R.id.rl_input_password_area);
        passwordEntry = view.findViewById(R.id.passwordEntry);
        dialPad = view.findViewById(R.id.dialpad);
        DialpadTheme dialpadTheme = new DialpadTheme(getContext());
        // The left button gets keyCode -1, and the right button shows the checkmark icon with
        // keyCode 256, which dialPadListener recognises. The final false is the random-keyboard
        // flag that setRandomPasswordKeyboard later passes again.
        DialPadView.DialButtonParams leftButtonParams = new DialPadView.DialButtonParams();
        leftButtonParams.keyCode = -1;
        DialPadView.DialButtonParams rightButtonParams = new DialPadView.DialButtonParams();
        rightButtonParams.iconResId = R.drawable.ic_dialpad_checkmark;
        rightButtonParams.useIcon = true;
        rightButtonParams.keyCode = 256;
        dialPad.setup(dialpadTheme, leftButtonParams, rightButtonParams, false);
        dialPad.setOnDialPadListener(dialPadListener);
        // Dial-pad presses reach this watcher only through setText in dialPadListener.
        passwordEntry.addTextChangedListener(new PasswordTextWatcher());

        View deleteButton = view.findViewById(R.id.btn_remove);
        deleteButton.setOnClickListener(new ViewClickListener2(this, 3));
        deleteButton.setOnLongClickListener(new RemoveLongClickListener(this));

        // These items are created here rather than in onAttachedToWindow, so setHidePatternPath
        // and setRandomPasswordKeyboard can set their checked state before the view is attached.
        hiddenPathMenuItem = new CheckableMenuItemView(context);
        randomPasswordMenuItem = new CheckableMenuItemView(context);
    }

    public final void shakeLockViews() {
        // One loaded animation is shared by both containers, and only the containers that are
        // currently VISIBLE shake.
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        if (fingerprintBottomContainer.getVisibility() == VISIBLE) {
            fingerprintBottomContainer.startAnimation(shake);
        }
        if (fingerprintTopContainer.getVisibility() == VISIBLE) {
            fingerprintTopContainer.startAnimation(shake);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Adds items to the title-bar popup on each attach. The forgot-password item is added only
        // if the callback allows it, the settings and do-not-lock items are always added, and then
        // one item for the lock type is added.
        super.onAttachedToWindow();
        Context context = getContext();
        titleBar = findViewById(R.id.title_bar);
        // 添加视图到标题栏
        if (this.lockingViewCallback != null && lockingViewCallback.isForgotPasswordEnabled()) {
            // Forget password
            MenuItemView forgotPasswordMenuItem = new MenuItemView(context);
            // 添加菜单视图到标题栏
            forgotPasswordMenuItem.titleTextView.setText(R.string.item_title_forget_password);
            forgotPasswordMenuItem.titleTextView.setOnClickListener(new ActivityClickListener(this, 4));
            titleBar.addPopupLayout(forgotPasswordMenuItem);
        }

        // Settings
        MenuItemView settingsMenuItem = new MenuItemView(context);
        // 添加菜单视图到标题栏
        settingsMenuItem.titleTextView.setText(com.tapjoy.sdk.R.string.settings);
        settingsMenuItem.titleTextView.setOnClickListener(new ViewClickListener(this, 3));
        titleBar.addPopupLayout(settingsMenuItem);

        // Do not lock
        MenuItemView doNotLockMenuItem = new MenuItemView(context);
        doNotLockMenuItem.titleTextView.setText(R.string.item_title_do_not_lock_app);
        doNotLockMenuItem.titleTextView.setOnClickListener(new ActionClickListener(this, 2));
        titleBar.addPopupLayout(doNotLockMenuItem);

        // Type 1 adds the hidden-path item and type 2 adds the random-keyboard item. Any other
        // value is only logged, while setLockType would still show the PIN area for it.
        if (lockType == 1) {
            hiddenPathMenuItem.titleTextView.setText(R.string.item_title_hidden_lock_pattern_path);
            hiddenPathMenuItem.setOnClickListener(new MultiActionClickListener(this, 4));
            titleBar.addPopupLayout(hiddenPathMenuItem);
        } else if (lockType == 2) {
            randomPasswordMenuItem.titleTextView.setText(R.string.item_title_random_password_keyboard);
            randomPasswordMenuItem.setOnClickListener(new com.facebook.login.ScreenClickDispatcher(this, 4));
            titleBar.addPopupLayout(randomPasswordMenuItem);
        } else {
            String errorMessage = "Unknown lock type: " + lockType;
            LOG.error(errorMessage, null);
        }

        iconImageView = titleBar.getIconImageView();
        nameTextView = titleBar.getNameTextView();

        // The callback fills the fake dialog, the background, the big app icon (passed with a null
        // name view) and the title-bar icon and name. The title-bar icon and name block is then
        // made fully transparent.
        if (lockingViewCallback != null) {
            lockingViewCallback.setupFakeForceStop(fakeForceStopDialog);
            lockingViewCallback.setBackgroundImage(backgroundImage);
            lockingViewCallback.setAppIconAndName(appIconView, null);
            lockingViewCallback.setAppIconAndName(iconImageView, nameTextView);
            titleBar.getAppIconNameView().setAlpha(0f);
        }
    }

    public void setDisguiseLockModeEnabled(boolean enabled) {
        this.disguiseLockModeEnabled = enabled;
        if (disguiseLockContainer != null) {
            // Only visibility changes here; the constructor reads the flag once.
            disguiseLockContainer.setVisibility(enabled ? VISIBLE : GONE);
        }
    }

    public void setFingerprintVisibility(boolean visible) {
        // Visible shows only the bottom container. The top container becomes INVISIBLE in both
        // branches, and INVISIBLE rather than GONE keeps the layout space.
        if (visible) {
            fingerprintTopContainer.setVisibility(INVISIBLE);
            fingerprintBottomContainer.setVisibility(VISIBLE);
        } else {
            fingerprintBottomContainer.setVisibility(INVISIBLE);
            fingerprintTopContainer.setVisibility(INVISIBLE);
        }
    }

    public void setHidePatternPath(boolean isHidePatternPath) {
        // The pattern view's stealth mode and the menu item's check mark are set together, so they
        // stay in step.
        patternLockView.setInStealthMode(isHidePatternPath);
        hiddenPathMenuItem.setMenuChecked(isHidePatternPath);
    }

    public void setLockType(int lockType) {
        if (this.lockType == lockType) {
            return;
        }
        this.lockType = lockType;

        // 1 shows the pattern grid; any other value hides it and shows the PIN area.
        if (this.lockType == 1) {
            patternLockView.setVisibility(VISIBLE);
            pinArea.setVisibility(GONE);
        } else {
            patternLockView.setVisibility(GONE);
            pinArea.setVisibility(VISIBLE);
        }
    }

    public void setLockingViewCallback(LockingViewCallback lockingViewCallback) {
        this.lockingViewCallback = lockingViewCallback;
    }

    /**
     * Rebuilds the dial pad with the same button parameters as the constructor, changing only the
     * random flag; the menu check mark follows that flag.
     */
    public void setRandomPasswordKeyboard(boolean useRandomPasswordKeyboard) {
        DialPadView dialPadView = dialPad;
        Context context = getContext();
        DialpadTheme dialpadTheme = new DialpadTheme(context);
        DialPadView.DialButtonParams leftButtonParams = new DialPadView.DialButtonParams();
        leftButtonParams.keyCode = -1;
        DialPadView.DialButtonParams rightButtonParams = new DialPadView.DialButtonParams();
        rightButtonParams.iconResId = R.drawable.ic_dialpad_checkmark;
        rightButtonParams.useIcon = true;
        rightButtonParams.keyCode = 256;
        dialPadView.setup(dialpadTheme, leftButtonParams, rightButtonParams,
                useRandomPasswordKeyboard);
        randomPasswordMenuItem.setMenuChecked(useRandomPasswordKeyboard);
    }

    public void setVibrationFeedbackEnabled(boolean vibrationFeedbackEnabled) {
        dialPad.setTactileFeedbackEnabled(vibrationFeedbackEnabled);
        patternLockView.setTactileFeedbackEnabled(vibrationFeedbackEnabled);
    }

    /**
     * Host contract for the view. This view calls the check methods to judge input, calls the
     * on-methods to report results, and calls the setup methods from onAttachedToWindow.
     */
    public interface LockingViewCallback {
        void setupFakeForceStop(FakeForceStopDialogView fakeForceStopDialogView);

        void setBackgroundImage(ImageView imageView);

        /**
         * The name view may be null; onAttachedToWindow passes null with the big app icon.
         */
        void setAppIconAndName(ImageView iconImageView, TextView nameTextView);

        /**
         * Receives the pattern string, or the trimmed PIN from the checkmark key.
         */
        void onWrongPassword(String enteredPassword);

        void onPatternReset();

        void onPasswordCorrect();

        boolean checkPattern(String password);

        /**
         * Receives the untrimmed entry, only when it holds four or more characters and has not
         * just been shortened.
         */
        boolean checkPasswordEntry(String passwordEntry);

        void onLockTypeChanged(int newLockType);

        void applyLockStyle(int randomDotRange, boolean visibleTouchLine);

        boolean isForgotPasswordEnabled();

        /** Told when the disguise (fake force-stop) screen was passed; nothing more to do by default. */
        default void onDisguiseLockPassed() {
        }
    }
}
