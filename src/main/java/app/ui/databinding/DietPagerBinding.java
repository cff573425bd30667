/*
 * Base type for the diet pager binding: it holds the add button, search view, tab layout and
 * ViewPager2 passed in by a subclass, plus the bindable DietViewModel field that setDietPlan
 * fills. DietFragmentBinding supplies these views from its mapped slots 1, 3, 2 and 4 and
 * implements setDietPlan.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.nutrition.diet.viewmodel.DietViewModel;

public abstract class DietPagerBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  @Bindable
  public DietViewModel mDietPlan;

  public DietPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, SearchView searchView, TabLayout tabLayout,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  /**
   * DietFragmentBinding stores the model in mDietPlan, sets flag 0x1 and requests a rebind.
   */
  public abstract void setDietPlan(@Nullable DietViewModel dietPlan);
}
