/*
 * Maps layout resource IDs to the binding classes that the AndroidX data binding library uses for
 * inflated views. A static SparseIntArray turns each of the eight layout IDs into a small local
 * key. getDataBinder switches on that key, checks the root view's tag against the expected tag and
 * builds the matching binding. Unknown layouts yield null, while a known layout with a missing or
 * unexpected tag throws. collectDependencies adds the library's base-adapters mapper to the
 * mappers returned.
 */
package com.welritia.tonkoffline;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityProfileBindingImpl;
import app.binding.BuyChipsBindingImpl;
import app.binding.DashboardBindingImpl;
import app.binding.DialogBindingImpl;
import app.binding.GameTableBinding;
import app.binding.TableBinding;
import app.binding.ThreePlayerBoardBinding;
import app.binding.TwoPlayerBoardBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local keys start at 1 because SparseIntArray.get returns 0 for an absent key, so any positive
   * value means a registered layout.
   */
  private static final int LAYOUT_ACTIVITYDIALOGEXIT = 1;

  private static final int LAYOUT_ACTIVITYHOWTOPLAY = 2;

  private static final int LAYOUT_ACTIVITYPROFILE = 3;

  private static final int LAYOUT_CHIPSSTORENEW = 4;

  private static final int LAYOUT_DASHBOARD = 5;

  private static final int LAYOUT_GAMEWINNERNEWNEW = 6;

  private static final int LAYOUT_GAMEWINNERTWONEWNEW = 7;

  private static final int LAYOUT_PLAYSCREEN = 8;

  /**
   * The capacity of 8 matches the eight entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_exit, LAYOUT_ACTIVITYDIALOGEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_how__to__play, LAYOUT_ACTIVITYHOWTOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chipsstore_new, LAYOUT_CHIPSSTORENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard, LAYOUT_DASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_winnernew_new, LAYOUT_GAMEWINNERNEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_winnertwo_new, LAYOUT_GAMEWINNERTWONEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_screen, LAYOUT_PLAYSCREEN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // One dependency, so the list is sized to 1.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId gives 0, skips the switch and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The root tag names the layout and its variant, as in "layout/dashboard_0"; a null tag is
        // rejected before any match.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDIALOGEXIT: {
          if ("layout/activity_dialog_exit_0".equals(tag)) {
            return new DialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialog_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOWTOPLAY: {
          if ("layout/activity_how__to__play_0".equals(tag)) {
            // The class built for each layout is fixed here; for example, activity_how__to__play
            // yields GameTableBinding.
            return new GameTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_how__to__play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_CHIPSSTORENEW: {
          if ("layout/chipsstore_new_0".equals(tag)) {
            return new BuyChipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chipsstore_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARD: {
          if ("layout/dashboard_0".equals(tag)) {
            return new DashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEWINNERNEWNEW: {
          if ("layout/game_winnernew_new_0".equals(tag)) {
            return new ThreePlayerBoardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for game_winnernew_new is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEWINNERTWONEWNEW: {
          if ("layout/game_winnertwo_new_0".equals(tag)) {
            return new TwoPlayerBoardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for game_winnertwo_new is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYSCREEN: {
          if ("layout/play_screen_0".equals(tag)) {
            return new TableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for play_screen is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

}
