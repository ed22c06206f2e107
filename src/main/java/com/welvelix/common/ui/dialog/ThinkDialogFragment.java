/*
 * Builds and hosts the app's alert dialogs. ThinkDialogFragment is a DialogFragment that applies a
 * frameless theme in onCreate. Its show and dismiss helpers hand the work to ThinkActivity when
 * the host is one. Its static helpers change the title, message or comment text of an AlertDialog
 * that has already been built. DialogBuilder collects the title, message, buttons, list items and
 * custom views as public fields; create() inflates one shared layout, picks the plain or
 * image-title variants of its views and fills them. Builder adds alternative field names, which
 * its create() copies onto the DialogBuilder fields before delegating, and then recolors the
 * buttons once the dialog is shown.
 */
package com.welvelix.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;
import mvpui.ThinkActivity;

import core.common.base.ui.dialog.ChoiceItemClickListener;
import core.common.base.ui.dialog.ListItemClickListener;
import app.ui.common.ThemeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ThinkDialogFragment<HOST_ACTIVITY extends FragmentActivity> extends BaseDialogFragment<HOST_ACTIVITY> {
    /**
     * Returns null for any dialog that is not an AlertDialog, and also when no view with that id
     * is found in it, so callers must check the result for null.
     */
    public static CheckBox getCheckbox(Dialog dlg) {
        if (dlg instanceof AlertDialog) {
            return (CheckBox) dlg.findViewById(com.applovin.sdk.R.id.checkbox);
        }
        return null;
    }

    /**
     * Resolves the theme attribute thNoFrameDialogTheme, following references. An unset attribute
     * resolves to resource id 0, in which case the ThDialogFragment style is used as the fallback.
     */
    private int getThNoFrameDialogThemeResId(@NonNull Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.thNoFrameDialogTheme, outValue, true);
        return outValue.resourceId == 0 ? R.style.ThDialogFragment : outValue.resourceId;
    }

    /**
     * Like setMessage and setTitle below, this does nothing for a non-AlertDialog or when the text
     * view is not found in the dialog.
     */
    public static void setComment(Dialog dlg, String comment) {
        if (dlg instanceof AlertDialog) {
            TextView tvComment = (TextView) dlg.findViewById(R.id.tv_comment);
            if (tvComment != null) {
                tvComment.setText(comment);
            }
        }
    }

    public static void setMessage(Dialog dlg, String message) {
        if (dlg instanceof AlertDialog) {
            TextView tvMessage = (TextView) dlg.findViewById(R.id.tv_message);
            if (tvMessage != null) {
                tvMessage.setText(message);
            }
        }
    }

    public static void setTitle(Dialog dlg, String title) {
        if (dlg instanceof AlertDialog) {
            TextView tvTitle = (TextView) dlg.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
    }

    /**
     * visibility takes the View constants (VISIBLE, INVISIBLE, GONE). Only tv_title is affected,
     * so a title shown through the image-title variant (tv_title_2) is left untouched.
     */
    public static void setTitleVisibility(Dialog dlg, int visibility) {
        if (dlg instanceof AlertDialog) {
            TextView tvTitle = (TextView) dlg.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                tvTitle.setVisibility(visibility);
            }
        }
    }

    /**
     * Finishes the whole host activity, not only this dialog. It does nothing once the fragment is
     * detached and getActivity() returns null.
     */
    public void dismissActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * A null activity is ignored. A ThinkActivity host dismisses the fragment itself through
     * dismissDialogFragmentSafely; any other host gets a plain dismiss().
     */
    public void dismissSafely(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        if (activity instanceof ThinkActivity) {
            ((ThinkActivity) activity).dismissDialogFragmentSafely(this);
        } else {
            dismiss();
        }
    }

    /**
     * Meant for onCreateDialog when the real dialog cannot be built. It returns an empty
     * AlertDialog so the fragment still has a non-null Dialog, and posts the dismissal to the
     * current thread's Handler so that it runs after the current call returns rather than during
     * dialog creation.
     */
    public Dialog emptyDialogAndDismiss() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The activity is checked again because the fragment may have been detached by the
                // time the posted task runs.
                if (ThinkDialogFragment.this.getActivity() != null) {
                    ThinkDialogFragment.this.dismissSafely(ThinkDialogFragment.this.getActivity());
                }
            }
        });
        return new DialogBuilder(getActivity()).create();
    }

    /**
     * The cast is unchecked because of type erasure. A host of another type is therefore not
     * caught here, but fails where the caller uses the result as HOST_ACTIVITY.
     */
    public HOST_ACTIVITY getHostActivity() {
        return (HOST_ACTIVITY) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity host = getActivity();
        if (host != null) {
            // Style 2 is DialogFragment.STYLE_NO_FRAME. setStyle runs here because it must come
            // before the dialog is created to take effect. Without a host, the default style
            // stays.
            setStyle(2, getThNoFrameDialogThemeResId(host));
        }
    }

    /**
     * Mirrors dismissSafely: a null activity is ignored, a ThinkActivity shows the fragment
     * through showDialogFragmentSafely, and any other host calls show() on its support
     * FragmentManager with the given tag.
     */
    public void showSafely(FragmentActivity activity, String tag) {
        if (activity == null) {
            return;
        }
        if (activity instanceof ThinkActivity) {
            ((ThinkActivity) activity).showDialogFragmentSafely(this, tag);
        } else {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    /**
     * Lets the list owner fill each row's icon; the int argument is the row position. When an
     * adapter has a binder, every row's icon view is shown; without one, all icon views are
     * hidden.
     */
    public interface ItemIconBinder {
        void bindIcon(ImageView imageView, ListItem listItem, int i);
    }

    /**
     * Caches one list row's views in the row's tag, so that recycled rows skip the findViewById
     * lookups.
     */
    public static class ViewHolder {
        public CheckBox checkBox;
        public TextView descView;
        public ImageView iconView;
        public RadioButton radioButton;
        public TextView titleView;
    }

    /**
     * Holds the caller's item list by reference. The checked flags written by selectItem land in
     * the caller's ListItem objects, and getView reads them again each time a row is bound.
     */
    public static class ChoiceAdapter extends BaseAdapter {
        public ChoiceMode choiceMode;
        public ItemIconBinder iconBinder;
        public List<ListItem> items;

        public ChoiceAdapter(List<ListItem> items, ChoiceMode choiceMode) {
            this.items = items;
            this.choiceMode = choiceMode;
        }

        public ChoiceAdapter(List<ListItem> items, ChoiceMode choiceMode, ItemIconBinder iconBinder) {
            this.items = items;
            this.choiceMode = choiceMode;
            this.iconBinder = iconBinder;
        }

        /**
         * In SingleChoice mode every item is cleared first, so only the given index stays checked.
         * For example, with items A, B and C where A is checked, selectItem(2) leaves only C
         * checked. In the other modes this only sets the flag and never clears one. A null list
         * makes this a no-op, and an index outside the list throws from List.get.
         */
        public void selectItem(int index) {
            if (this.items != null) {
                if (this.choiceMode == ChoiceMode.SingleChoice) {
                    for (int i = 0; i < getCount(); i++) {
                        this.items.get(i).checked = false;
                    }
                }
                this.items.get(index).checked = true;
            }
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows instead of failing.
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items == null ? null : this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row already carries its ViewHolder in its tag. A new row is inflated
            // without being attached to the parent, because the ListView attaches it itself.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                viewHolder = new ViewHolder();
                convertView = (ViewGroup) inflater.inflate(R.layout.th_alert_dialog_list_item, parent, false);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
                viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_select);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
                convertView.setTag(viewHolder);
            }
            ListItem item = (ListItem) this.items.get(position);
            // A null element fails here at once with a NullPointerException.
            Objects.requireNonNull(item);
            if (this.iconBinder != null) {
                this.iconBinder.bindIcon(viewHolder.iconView, item, position);
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, here and below. Every part of
                // the row is set on each pass because a recycled row still shows the previous
                // item's state.
                viewHolder.iconView.setVisibility(0);
            } else {
                viewHolder.iconView.setVisibility(8);
            }
            viewHolder.titleView.setText(item.title);
            // An empty or null description hides that line, so rows without one take less height.
            if (TextUtils.isEmpty(item.description)) {
                viewHolder.descView.setVisibility(8);
            } else {
                viewHolder.descView.setText(item.description);
                viewHolder.descView.setVisibility(0);
            }
            // OnlyList hides both selectors. SingleChoice shows the radio button and
            // MultipleChoice shows the checkbox, each one mirroring item.checked.
            if (this.choiceMode == ChoiceMode.OnlyList) {
                viewHolder.radioButton.setVisibility(8);
                viewHolder.checkBox.setVisibility(8);
            } else if (this.choiceMode == ChoiceMode.SingleChoice) {
                viewHolder.radioButton.setVisibility(0);
                viewHolder.checkBox.setVisibility(8);
                viewHolder.radioButton.setChecked(item.checked);
            } else if (this.choiceMode == ChoiceMode.MultipleChoice) {
                viewHolder.radioButton.setVisibility(8);
                viewHolder.checkBox.setVisibility(0);
                viewHolder.checkBox.setChecked(item.checked);
            }
            return convertView;
        }
    }

    public enum ChoiceMode {
        OnlyList,
        SingleChoice,
        MultipleChoice
    }

    /**
     * Holds one row's data. ChoiceAdapter reads checked only in the choice modes, and selectItem
     * changes it.
     */
    public static class ListItem {
        public CharSequence description;
        public boolean checked;
        public CharSequence title;

        public ListItem() {
        }

        public ListItem(int iconResId, CharSequence title) {
            this.title = title;
        }

        public ListItem(CharSequence title) {
            this.title = title;
        }
    }

    /**
     * An item of a single-choice list; text is its label (the same as title).
     */
    public static class ChoiceItem extends ListItem {
        public CharSequence text;

        public ChoiceItem(CharSequence text) {
            super(text);
            this.text = text;
        }
    }

    /**
     * All settings are public fields, with defaults set by the constructor. create() reads them,
     * and it also writes listAdapter when a list is shown.
     */
    public static class DialogBuilder {
        public View customView;
        public Drawable titleIconDrawable;
        public boolean titleSingleLine;
        public DialogInterface.OnClickListener negativeListener;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener listItemListener;
        public List<ListItem> listItems;
        public ChoiceAdapter listAdapter;
        public Context context;
        public CharSequence negativeText;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener singleChoiceListener;
        public List<ListItem> singleChoiceItems;
        public CharSequence title;
        public CharSequence comment;
        /**
         * Matters only with an image title, where BIG or NORMAL picks the height of the title
         * area.
         */
        public ThinkDialogFragment.TitleStyle titleStyle;
        /**
         * Used only when greater than 0; in that case it takes precedence over message.
         */
        public int messageResId;
        public CharSequence message;
        public CustomLayoutListener customLayoutListener;
        @LayoutRes
        public int customLayoutRes;
        public Drawable titleImageDrawable;
        public int titleBgColor;
        /**
         * 0 keeps the title area; any other value removes it.
         */
        public int noTitleArea;
        public ItemIconBinder itemIconBinder;

        public DialogBuilder(Context context) {
            this.title = null;

            this.comment = null;
            this.titleStyle = TitleStyle.NORMAL;
            this.messageResId = 0;
            this.message = null;
            this.positiveText = null;
            this.negativeText = null;
            this.noTitleArea = 0;
            this.context = context;
            // The title area's background color comes from the theme attribute
            // colorThDialogTitleBgPrimary, with th_primary as the fallback. create() applies it
            // only when there is an image title.
            this.titleBgColor = ThemeUtils.getThemeColor(R.attr.colorThDialogTitleBgPrimary, context, R.color.th_primary);
        }
        /**
         * Buttons go to the platform builder so that AlertDialog supplies them. Everything else is
         * placed in the inflated th_alert_dialog view, which is installed with setView at the end.
         */
        public AlertDialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            if (this.positiveText != null) {
                builder.setPositiveButton(this.positiveText, this.positiveListener);
            }
            if (this.negativeText != null) {
                builder.setNegativeButton(this.negativeText, this.negativeListener);
            }
            // Despite its name, true here means the title area is kept: the default noTitleArea of
            // 0 shows it.
            boolean noTitlebar = this.noTitleArea == 0;
            AlertDialog dlg = builder.create();
            View content = View.inflate(this.context, R.layout.th_alert_dialog, null);
            FrameLayout titleLayout = (FrameLayout) content.findViewById(R.id.v_title_area);
            boolean isImageTitle = false;
            if (noTitlebar) {
                if (this.customLayoutRes != 0) {
                    // Inflating with titleLayout as the root attaches the custom layout to the
                    // title area and returns titleLayout itself. The listener therefore receives
                    // the title area, not the inflated child.
                    View customLayout = LayoutInflater.from(this.context).inflate(this.customLayoutRes, titleLayout);
                    if (this.customLayoutListener != null) {
                        this.customLayoutListener.onInflated(customLayout);
                    }
                }
                // A title image switches the title, the title icon and the message to their second
                // view variants below.
                if (this.titleImageDrawable != null) {
                    isImageTitle = true;
                    ImageView imageView = (ImageView) content.findViewById(R.id.iv_image_title);
                    imageView.setVisibility(0);
                    imageView.setImageDrawable(this.titleImageDrawable);
                    if (this.titleImageDrawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) this.titleImageDrawable).start();
                    }
                }
                // An image title resizes the title area, with titleStyle choosing the dimension,
                // and then sets its background. This is the only path that uses titleBgColor.
                if (isImageTitle) {
                    ViewGroup.LayoutParams titleLayoutParams;
                    if (this.titleStyle == TitleStyle.BIG) {
                        titleLayoutParams = titleLayout.getLayoutParams();
                        titleLayoutParams.height = this.context.getResources().getDimensionPixelSize(R.dimen.th_image_title_area_big_height);
                        titleLayout.setLayoutParams(titleLayoutParams);
                    } else if (this.titleStyle == TitleStyle.NORMAL) {
                        titleLayoutParams = titleLayout.getLayoutParams();
                        titleLayoutParams.height = this.context.getResources().getDimensionPixelSize(R.dimen.th_image_title_area_normal_height);
                        titleLayout.setLayoutParams(titleLayoutParams);
                    }
                    titleLayout.setBackgroundResource(this.titleBgColor);
                }
                TextView titleTv;
                ImageView titleIconImageView;
                // Of the two title rows, the unused one is hidden, so only one title and one icon
                // can ever show.
                if (isImageTitle) {
                    titleIconImageView = (ImageView) content.findViewById(R.id.iv_title_icon_2);
                    titleTv = (TextView) content.findViewById(R.id.tv_title_2);
                    content.findViewById(R.id.v_title_and_icon_1).setVisibility(8);
                } else {
                    titleIconImageView = (ImageView) content.findViewById(R.id.iv_title_icon);
                    titleTv = (TextView) content.findViewById(R.id.tv_title);
                    content.findViewById(R.id.v_title_and_icon_2).setVisibility(8);
                }
                // A null title hides only the text view; the title area itself stays.
                if (this.title != null) {
                    titleTv.setText(this.title);
                    titleTv.setVisibility(0);
                } else {
                    titleTv.setVisibility(8);
                }
                if (this.titleIconDrawable != null) {
                    titleIconImageView.setImageDrawable(this.titleIconDrawable);
                    titleIconImageView.setVisibility(0);
                } else {
                    titleIconImageView.setVisibility(8);
                }
                // Single-line titles are cut in the middle, so both the start and the end of the
                // text stay visible.
                if (this.titleSingleLine) {
                    titleTv.setSingleLine(true);
                    titleTv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                }
            } else {
                // With the title area removed, the title, the icons and the custom title layout
                // are all ignored.
                titleLayout.setVisibility(8);
            }
            TextView messageTv;
            ListView list = null;
            // The message view follows the same variant choice as the title.
            if (isImageTitle) {
                messageTv = (TextView) content.findViewById(R.id.tv_message_2);
                content.findViewById(R.id.tv_message).setVisibility(8);
            } else {
                messageTv = (TextView) content.findViewById(R.id.tv_message);
                content.findViewById(R.id.tv_message_2).setVisibility(8);
            }
            // Content sources are tried in this order: messageResId, message, customView,
            // singleChoiceItems, listItems. Only the first one set is shown (a message keeps its custom view).
            messageTv.setVisibility(0);
            if (this.messageResId > 0) {
                messageTv.setText(this.messageResId);
            } else if (this.message != null) {
                messageTv.setText(this.message);
            } else if (this.customView != null) {
                messageTv.setVisibility(8);
                LinearLayout contentLayout = (LinearLayout) content.findViewById(R.id.ll_content);
                contentLayout.removeAllViews();
                contentLayout.addView(this.customView);
            } else if (this.singleChoiceItems != null) {
                messageTv.setVisibility(8);
                ListView lv = (ListView) content.findViewById(R.id.lv_list);
                lv.setVisibility(0);
                // Single-choice rows show radio buttons that mirror the checked flags set by
                // setSingleChoiceItems. The adapter is also stored in listAdapter on this builder,
                // and the click listener receives the builder and the dialog.
                this.listAdapter = new ChoiceAdapter(this.singleChoiceItems, ChoiceMode.SingleChoice);
                lv.setAdapter(this.listAdapter);
                lv.setOnItemClickListener(new ChoiceItemClickListener(this, dlg));
                list = lv;
            } else if (this.listItems != null) {
                messageTv.setVisibility(8);
                ListView lv = (ListView) content.findViewById(R.id.lv_list);
                lv.setVisibility(0);
                // Plain list rows have no selector; the icon binder, when set, fills the row
                // icons.
                this.listAdapter = new ChoiceAdapter(this.listItems, ChoiceMode.OnlyList, this.itemIconBinder);
                lv.setAdapter(this.listAdapter);
                lv.setOnItemClickListener(new ListItemClickListener(this, dlg));
                list = lv;
            } else {
                // With no content source, the message view is hidden and only the title and the
                // buttons remain.
                messageTv.setVisibility(8);
            }
            // A message with a custom view (a field to fill in) shows both, the view below the message.
            if ((this.messageResId > 0 || this.message != null) && this.customView != null) {
                ((LinearLayout) content.findViewById(R.id.ll_content)).addView(this.customView);
            }
            // The comment view is looked up with a null check. Without a comment, the view keeps
            // the visibility it has in the layout.
            if (this.comment != null) {
                TextView titleComment = (TextView) content.findViewById(R.id.tv_comment);
                if (titleComment != null) {
                    titleComment.setVisibility(0);
                    titleComment.setText(this.comment);
                }
            }
            if (list != null) {
                // A divider height of 0 removes the lines between rows.
                list.setDividerHeight(0);
            }
            // Zero spacing on all sides lets the inflated layout reach the dialog edges without
            // AlertDialog's default padding.
            dlg.setView(content, 0, 0, 0, 0);
            return dlg;
        }

        /**
         * Each string becomes a ListItem that has only a title, in array order. A null array
         * throws in the loop. The list is shown only when no message, message resource, custom
         * view or single-choice items are set.
         */
        public DialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener onClickListener) {
            List<ListItem> listItems = new ArrayList<>();
            for (CharSequence item : items) {
                ListItem listItem = new ListItem();
                listItem.title = item;
                listItems.add(listItem);
            }
            this.listItems = listItems;
            this.listItemListener = onClickListener;
            return this;
        }

        /**
         * textId is resolved immediately with the builder's context, so the string must be
         * available when this is called.
         */
        public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener onClickListener) {
            this.negativeText = this.context.getString(textId);
            this.negativeListener = onClickListener;
            return this;
        }

        public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener onClickListener) {
            this.positiveText = this.context.getString(textId);
            this.positiveListener = onClickListener;
            return this;
        }

        /**
         * Checks the item at checkedItem; a value outside 0 to length-1, such as -1, leaves every
         * item unchecked. For example, items A, B and C with checkedItem 1 leave only B checked. A
         * null array leaves any earlier choice items and their listener unchanged.
         */
        public DialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener onClickListener) {
            if (items != null) {
                List<ListItem> listItems = new ArrayList<>();
                for (int i = 0; i < items.length; i++) {
                    ListItem listItem = new ListItem();
                    listItem.title = items[i];
                    if (i == checkedItem) {
                        listItem.checked = true;
                    }
                    listItems.add(listItem);
                }
                this.singleChoiceItems = listItems;
                this.singleChoiceListener = onClickListener;
            }
            return this;
        }

        /**
         * Resolves the string immediately, the same way Builder.setTitle(int) does.
         */
        public DialogBuilder setTitle2(@StringRes int titleResId) {
            this.title = this.context.getString(titleResId);
            return this;
        }

        /**
         * Despite its name, this sets titleImageDrawable, the large title image that switches
         * create() to the image-title layout. It does not set the small titleIconDrawable shown
         * next to the title text.
         */
        public DialogBuilder setTitleIcon(@DrawableRes int drawableId) {
            this.titleImageDrawable = AppCompatResources.getDrawable(this.context, drawableId);
            return this;
        }

        /**
         * Called during create(), after customLayoutRes has been inflated, and only when the title
         * area is kept.
         */
        public interface CustomLayoutListener {
            void onInflated(View view);
        }
    }

    /**
     * The dialog builder the screens use: DialogBuilder plus the settings they write as fields.
     * contentView is the same as customView; items/itemClickListener and
     * listItems/listItemClickListener make a plain list, choiceItems with choiceListener or
     * choiceItemClickListener a single-choice list; icon is the title icon. A visibility of GONE
     * in headerVisibility, titleAreaVisibility or layoutType removes the title area,
     * titleVisibility GONE only the title text. The *Color fields recolor the buttons (only when
     * their *Set / has* flag is true) once the dialog is shown.
     */
    public static class Builder extends DialogBuilder {
        public View contentView;
        public Drawable icon;
        public int titleVisibility = View.VISIBLE;
        public int headerVisibility = View.VISIBLE;
        public int titleAreaVisibility = View.VISIBLE;
        public int layoutType = View.VISIBLE;
        public List<ListItem> items;
        public DialogInterface.OnClickListener itemClickListener;
        public DialogInterface.OnClickListener listItemClickListener;
        /**
         * create() copies this list into a new ArrayList, but the ListItem objects are shared.
         * Checked flags set through the adapter therefore reach the caller's items.
         */
        public List<? extends ListItem> choiceItems;
        public DialogInterface.OnClickListener choiceListener;
        public DialogInterface.OnClickListener choiceItemClickListener;
        public boolean positiveColorSet;
        public int positiveColor;
        public boolean negativeColorSet;
        public int negativeColor;
        public boolean positiveButtonColorSet;
        public int positiveButtonColor;
        public boolean negativeButtonColorSet;
        public int negativeButtonColor;
        public boolean hasNegativeButtonTextColor;
        public int negativeButtonTextColor;
        public boolean useCustomButtonTextColor;
        public int buttonTextColor;
        /** The message under its short name (used when message is not set). */
        public CharSequence k;

        public Builder(Context context) {
            super(context);
        }

        /** Short name of setTitle(int). */
        public Builder g(@StringRes int titleResId) {
            return setTitle(titleResId);
        }

        /** Short name of setNegativeButton(int, listener). */
        public Builder d(int textId, DialogInterface.OnClickListener onClickListener) {
            return setNegativeButton(textId, onClickListener);
        }

        /** Short name of setPositiveButton(int, listener). */
        public Builder e(int textId, DialogInterface.OnClickListener onClickListener) {
            return setPositiveButton(textId, onClickListener);
        }

        /** Short name of create(). */
        public AlertDialog a() {
            return create();
        }

        /**
         * Resolves the string immediately with the builder's context.
         */
        public Builder setTitle(@StringRes int titleResId) {
            this.title = this.context.getString(titleResId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * A resource id takes precedence over any message text in create(), and also keeps k from
         * being used.
         */
        public Builder setMessage(@StringRes int messageResId) {
            this.messageResId = messageResId;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Sets the same field that contentView feeds; a view set here wins over contentView.
         */
        public Builder setView(View view) {
            this.customView = view;
            return this;
        }

        /**
         * Overridden only to narrow the return type to Builder, so that chained calls keep access
         * to Builder's setters. The same holds for the other overrides below.
         */
        @Override
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener onClickListener) {
            super.setPositiveButton(textId, onClickListener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
            this.positiveText = text;
            this.positiveListener = onClickListener;
            return this;
        }

        @Override
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener onClickListener) {
            super.setNegativeButton(textId, onClickListener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
            this.negativeText = text;
            this.negativeListener = onClickListener;
            return this;
        }

        @Override
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener onClickListener) {
            super.setItems(items, onClickListener);
            return this;
        }

        @Override
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener onClickListener) {
            super.setSingleChoiceItems(items, checkedItem, onClickListener);
            return this;
        }

        /**
         * Copies the alternative fields onto DialogBuilder's fields and then builds the dialog.
         * The copying changes those fields permanently, so a cleared title or an added title area
         * flag stays in place for a later create().
         */
        @Override
        public AlertDialog create() {
            // k is used only when neither message nor messageResId is set.
            if (this.message == null && this.messageResId == 0 && this.k != null) {
                this.message = this.k;
            }
            if (this.customView == null && this.contentView != null) {
                this.customView = this.contentView;
            }
            // icon replaces any titleIconDrawable that was already set.
            if (this.icon != null) {
                this.titleIconDrawable = this.icon;
            }
            // items brings along its itemClickListener, but a non-null listItemClickListener
            // replaces the listener whichever list is used. For example, items with
            // itemClickListener A and listItemClickListener B end up with B as the listener.
            if (this.items != null) {
                this.listItems = this.items;
                this.listItemListener = this.itemClickListener;
            }
            if (this.listItemClickListener != null) {
                this.listItemListener = this.listItemClickListener;
            }
            // choiceItems replaces any list set by setSingleChoiceItems. choiceListener is
            // preferred, and choiceItemClickListener is used only when choiceListener is null.
            if (this.choiceItems != null) {
                this.singleChoiceItems = new ArrayList<ListItem>(this.choiceItems);
                this.singleChoiceListener = this.choiceListener != null ? this.choiceListener : this.choiceItemClickListener;
            }
            // Any of the three visibility fields set to GONE removes the whole title area;
            // INVISIBLE or any other value keeps it.
            if (this.headerVisibility == View.GONE || this.titleAreaVisibility == View.GONE || this.layoutType == View.GONE) {
                this.noTitleArea = 1;
            }
            // Hides only the title text. With a null title, super.create() hides the text view but
            // keeps the title area and its icon.
            if (this.titleVisibility == View.GONE) {
                this.title = null;
            }
            final AlertDialog dialog = super.create();
            // Color priority for the positive button is positiveColor, then positiveButtonColor,
            // then the shared buttonTextColor. For example, with only positiveButtonColorSet and
            // useCustomButtonTextColor true, positiveButtonColor wins. A null result leaves the
            // default color.
            final Integer positive = this.positiveColorSet ? Integer.valueOf(this.positiveColor)
                    : this.positiveButtonColorSet ? Integer.valueOf(this.positiveButtonColor)
                    : this.useCustomButtonTextColor ? Integer.valueOf(this.buttonTextColor) : null;
            // The negative button follows the same order, with negativeButtonTextColor inserted
            // before the shared color.
            final Integer negative = this.negativeColorSet ? Integer.valueOf(this.negativeColor)
                    : this.negativeButtonColorSet ? Integer.valueOf(this.negativeButtonColor)
                    : this.hasNegativeButtonTextColor ? Integer.valueOf(this.negativeButtonTextColor)
                    : this.useCustomButtonTextColor ? Integer.valueOf(this.buttonTextColor) : null;
            if (positive != null || negative != null) {
                // Colors are applied in onShow because AlertDialog creates its button views only
                // when it is shown. A later setOnShowListener on the returned dialog replaces this
                // listener and loses the colors.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface d) {
                        // getButton returns null for a button without text, since create() adds
                        // only the buttons whose text is set.
                        if (positive != null && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positive);
                        }
                        if (negative != null && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negative);
                        }
                    }
                });
            }
            return dialog;
        }
    }

    /**
     * Chooses the height of the image title area; it has no effect without a title image.
     */
    public enum TitleStyle {
        NORMAL,
        BIG
    }
}
