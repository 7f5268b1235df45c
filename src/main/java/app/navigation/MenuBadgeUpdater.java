/*
 * Updates parts of a NavigationMenu's item view from shared app state, with the int given at
 * construction choosing the job. Mode 0 shows the signed-in user's notification count on the
 * badge. Mode 1 colours and labels the session banner from ConnectionState, and any other mode
 * hides that banner. Mode 1 chains to the hiding mode by posting a new instance to the main
 * thread, so an active-session banner disappears on its own while an expired-session banner stays.
 * Branches that touch the view throw UninitializedPropertyAccessException if itemBinding is not
 * set yet.
 */
package app.navigation;
import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.session.ListenerProperty;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.session.ConnectionState;
import app.session.UserSession;

import com.brivovik.dat.R;
import com.brivovik.dat.common.NavigationMenu;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.MyProfessional;
import com.brivovik.dat.models.user.Particular;
import com.brivovik.dat.models.user.Professional;

import views.MenuItemBinding;

public final class MenuBadgeUpdater implements Runnable {

  /**
   * 0 selects the notification badge, 1 the session banner, and any other value hides the banner.
   */
  public final int mode;
  public final NavigationMenu menu;

  public MenuBadgeUpdater(NavigationMenu navigationMenu, int i) {
    this.mode = i;
    this.menu = navigationMenu;
  }

  @Override // java.lang.Runnable
  public final void run() {
    NavigationMenu navigationMenu = this.menu;
    switch (this.mode) {
      case 0:
        // With no signed-in user, nothing is read or changed, and the badge keeps whatever state
        // it had.
        AnyUser user = UserSession.INSTANCE.getUser2();
        if (user != null) {
          AnyUser.UserType userType = user.getUserType();
          // Label used for counts above 99; it is replaced by the exact number when the count
          // fits. For example, 7 notifications show "7", 99 show "99" and 150 show "+99".
          String str = "+99";
          // A user of each type must carry the matching nested profile. checkNotNull throws
          // NullPointerException if a PARTICULAR user lacks its particular or MyParticular object,
          // and likewise for PROFESSIONAL.
          switch (userType) {
            case PARTICULAR:
              Particular particular = user.getParticular();
              Intrinsics.checkNotNull(particular);
              MyParticular myParticular = particular.getMyParticular();
              Intrinsics.checkNotNull(myParticular);
              // A count of zero or below hides the badge with INVISIBLE (4) rather than GONE, so
              // the badge still takes its space and the row layout does not shift.
              if (myParticular.getNotifications() <= 0) {
                MenuItemBinding navigationItemBinding = navigationMenu.itemBinding;
                if (navigationItemBinding != null) {
                  navigationItemBinding.badge.setVisibility(4);
                  return;
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                  throw null;
                }
              }
              MenuItemBinding navigationItemBinding2 = navigationMenu.itemBinding;
              if (navigationItemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                throw null;
              }
              // VISIBLE (0) is set before the text, so a badge hidden by an earlier run reappears
              // together with the new count.
              navigationItemBinding2.badge.setVisibility(0);
              MenuItemBinding navigationItemBinding3 = navigationMenu.itemBinding;
              if (navigationItemBinding3 != null) {
                TextView textView = navigationItemBinding3.badge;
                Particular particular2 = user.getParticular();
                Intrinsics.checkNotNull(particular2);
                MyParticular myParticular2 = particular2.getMyParticular();
                Intrinsics.checkNotNull(myParticular2);
                if (myParticular2.getNotifications() <= 99) {
                  Particular particular3 = user.getParticular();
                  Intrinsics.checkNotNull(particular3);
                  MyParticular myParticular3 = particular3.getMyParticular();
                  Intrinsics.checkNotNull(myParticular3);
                  str = String.valueOf(myParticular3.getNotifications());
                }
                textView.setText(str);
                return;
              }
              Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
              throw null;
            // Same rules as the PARTICULAR branch, applied to the professional profile's count:
            // hidden at 0 or below, exact up to 99, "+99" above.
            case PROFESSIONAL:
              Professional professional = user.getProfessional();
              Intrinsics.checkNotNull(professional);
              MyProfessional myProfessional = professional.getMyProfessional();
              Intrinsics.checkNotNull(myProfessional);
              if (myProfessional.getNotifications() <= 0) {
                MenuItemBinding navigationItemBinding4 = navigationMenu.itemBinding;
                if (navigationItemBinding4 != null) {
                  navigationItemBinding4.badge.setVisibility(4);
                  return;
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                  throw null;
                }
              }
              MenuItemBinding navigationItemBinding5 = navigationMenu.itemBinding;
              if (navigationItemBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
                throw null;
              }
              navigationItemBinding5.badge.setVisibility(0);
              MenuItemBinding navigationItemBinding6 = navigationMenu.itemBinding;
              if (navigationItemBinding6 != null) {
                TextView textView2 = navigationItemBinding6.badge;
                Professional professional2 = user.getProfessional();
                Intrinsics.checkNotNull(professional2);
                MyProfessional myProfessional2 = professional2.getMyProfessional();
                Intrinsics.checkNotNull(myProfessional2);
                if (myProfessional2.getNotifications() <= 99) {
                  Professional professional3 = user.getProfessional();
                  Intrinsics.checkNotNull(professional3);
                  MyProfessional myProfessional3 = professional3.getMyProfessional();
                  Intrinsics.checkNotNull(myProfessional3);
                  str = String.valueOf(myProfessional3.getNotifications());
                }
                textView2.setText(str);
                return;
              }
              Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
              throw null;
            // Reached for a user type other than the two handled values, and it throws rather than
            // leaving the badge untouched.
            default:
              throw new NoWhenBranchMatchedException();
          }
        }
        return;
      case 1:
        // The context is needed for the colour and string lookups; a null context leaves the
        // banner as it is.
        Context context = navigationMenu.getContext();
        if (context != null) {
          ListenerProperty property = ConnectionState.connectionState;
          KProperty property2 = ConnectionState.properties[0];
          // The result of getClass() is discarded; the call throws NullPointerException if the
          // delegate is null, before its value is read.
          property.getClass();
          Intrinsics.checkNotNullParameter(property2, "property");
          Object value = property.getValue(null, property2);
          // The delegate's value is cast to Boolean; true selects the green session_active look,
          // and false selects the grey session_expired one.
          if (((Boolean) value).booleanValue()) {
            MenuItemBinding navigationItemBinding7 = navigationMenu.itemBinding;
            if (navigationItemBinding7 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
              throw null;
            }
            navigationItemBinding7.banner.setBackgroundColor(context.getColor(R.color.google_green));
            MenuItemBinding navigationItemBinding8 = navigationMenu.itemBinding;
            if (navigationItemBinding8 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
              throw null;
            }
            navigationItemBinding8.banner.setText(context.getString(R.string.session_active));
            MenuItemBinding navigationItemBinding9 = navigationMenu.itemBinding;
            if (navigationItemBinding9 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
              throw null;
            }
            navigationItemBinding9.banner.setVisibility(0);
            // A mode-2 instance posted to the main looper hides the green banner 2500 ms later, on
            // the UI thread whatever thread ran this one. The posted runnable holds a reference to
            // the menu until then.
            new Handler(Looper.getMainLooper()).postDelayed(new MenuBadgeUpdater(navigationMenu, 2), 2500L);
            return;
          }
          // This expired-session path schedules no hide step, so the banner stays visible until a
          // mode-2 instance runs.
          MenuItemBinding navigationItemBinding10 = navigationMenu.itemBinding;
          if (navigationItemBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
            throw null;
          }
          navigationItemBinding10.banner.setBackgroundColor(context.getColor(R.color.grey_500));
          MenuItemBinding navigationItemBinding11 = navigationMenu.itemBinding;
          if (navigationItemBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
            throw null;
          }
          navigationItemBinding11.banner.setText(context.getString(R.string.session_expired));
          MenuItemBinding navigationItemBinding12 = navigationMenu.itemBinding;
          if (navigationItemBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
            throw null;
          }
          navigationItemBinding12.banner.setVisibility(0);
          return;
        }
        return;

      // GONE (8) removes the banner from layout entirely, unlike the INVISIBLE used for the badge.
      default:
        MenuItemBinding navigationItemBinding13 = navigationMenu.itemBinding;
        if (navigationItemBinding13 != null) {
          navigationItemBinding13.banner.setVisibility(8);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("itemBinding");
          throw null;
        }
    }
  }
}
