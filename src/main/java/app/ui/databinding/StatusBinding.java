/*
 * Base binding for a status row that keeps four views as final fields for subclasses and callers:
 * an icon and three texts.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class StatusBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView actionView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;

    /**
     * The views arrive in the order icon, title, subtitle, action, which differs from the field
     * declaration order. localFieldCount goes straight to ViewDataBinding as the number of
     * observed slots.
     */
    public StatusBinding(Object bindingComponent,
                         View root,
                         int localFieldCount,
                         AppCompatImageView iconView,
                         AppCompatTextView titleView,
                         AppCompatTextView subtitleView,
                         AppCompatTextView actionView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }
}
