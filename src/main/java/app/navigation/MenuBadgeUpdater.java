package app.navigation;

import E6.j;

import G6.a_2;

import K6.c;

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

import views.NavigationItemBinding;

/**
 * Mode 0 refreshes the notification badge, mode 1 shows the session banner, and any other mode
 * hides the banner.
 */
public final class MenuBadgeUpdater implements Runnable {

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
        // With no signed-in user, the badge is left as it is.
        AnyUser user = UserSession.INSTANCE.getUser2();
        if (user != null) {
          AnyUser.UserType userType = user.getUserType();
          // Counts above 99 are shown as "+99". For example, a count of 150 displays "+99", while
          // a count of 42 displays "42".
          String str = "+99";
          switch (userType) {
            case PARTICULAR:
              Particular particular = user.getParticular();
              j.c(particular);
              MyParticular myParticular = particular.getMyParticular();
              j.c(myParticular);
              // A count of zero or less makes the badge invisible but keeps its layout space.
              if (myParticular.getNotifications() <= 0) {
                NavigationItemBinding navigationItemBinding = navigationMenu.itemBinding;
                if (navigationItemBinding != null) {
                  navigationItemBinding.badge.setVisibility(4);
                  return;
                } else {
                  j.i("itemBinding");
                  throw null;
                }
              }
              NavigationItemBinding navigationItemBinding2 = navigationMenu.itemBinding;
              if (navigationItemBinding2 == null) {
                j.i("itemBinding");
                throw null;
              }
              navigationItemBinding2.badge.setVisibility(0);
              NavigationItemBinding navigationItemBinding3 = navigationMenu.itemBinding;
              if (navigationItemBinding3 != null) {
                TextView textView = navigationItemBinding3.badge;
                Particular particular2 = user.getParticular();
                j.c(particular2);
                MyParticular myParticular2 = particular2.getMyParticular();
                j.c(myParticular2);
                if (myParticular2.getNotifications() <= 99) {
                  Particular particular3 = user.getParticular();
                  j.c(particular3);
                  MyParticular myParticular3 = particular3.getMyParticular();
                  j.c(myParticular3);
                  str = String.valueOf(myParticular3.getNotifications());
                }
                textView.setText(str);
                return;
              }
              j.i("itemBinding");
              throw null;
            case PROFESSIONAL:
              Professional professional = user.getProfessional();
              j.c(professional);
              MyProfessional myProfessional = professional.getMyProfessional();
              j.c(myProfessional);
              if (myProfessional.getNotifications() <= 0) {
                NavigationItemBinding navigationItemBinding4 = navigationMenu.itemBinding;
                if (navigationItemBinding4 != null) {
                  navigationItemBinding4.badge.setVisibility(4);
                  return;
                } else {
                  j.i("itemBinding");
                  throw null;
                }
              }
              NavigationItemBinding navigationItemBinding5 = navigationMenu.itemBinding;
              if (navigationItemBinding5 == null) {
                j.i("itemBinding");
                throw null;
              }
              navigationItemBinding5.badge.setVisibility(0);
              NavigationItemBinding navigationItemBinding6 = navigationMenu.itemBinding;
              if (navigationItemBinding6 != null) {
                TextView textView2 = navigationItemBinding6.badge;
                Professional professional2 = user.getProfessional();
                j.c(professional2);
                MyProfessional myProfessional2 = professional2.getMyProfessional();
                j.c(myProfessional2);
                if (myProfessional2.getNotifications() <= 99) {
                  Professional professional3 = user.getProfessional();
                  j.c(professional3);
                  MyProfessional myProfessional3 = professional3.getMyProfessional();
                  j.c(myProfessional3);
                  str = String.valueOf(myProfessional3.getNotifications());
                }
                textView2.setText(str);
                return;
              }
              j.i("itemBinding");
              throw null;
            default:
              // Only particular and professional users are expected; any other user type throws.
              throw new B0.c();
          }
        }
        return;
      case 1:
        Context context = navigationMenu.getContext();
        // When the menu is detached and has no context, nothing is shown.
        if (context != null) {
          a_2 property = ConnectionState.connectionState;
          c property2 = ConnectionState.properties[0];
          property.getClass();
          j.f(property2, "property");
          Object value = property.r;
          // The flag is read straight from the delegate's backing value; the delegated property
          // accessor is not called.
          if (((Boolean) value).booleanValue()) {
            NavigationItemBinding navigationItemBinding7 = navigationMenu.itemBinding;
            if (navigationItemBinding7 == null) {
              j.i("itemBinding");
              throw null;
            }
            navigationItemBinding7.banner.setBackgroundColor(context.getColor(R.color.google_green));
            NavigationItemBinding navigationItemBinding8 = navigationMenu.itemBinding;
            if (navigationItemBinding8 == null) {
              j.i("itemBinding");
              throw null;
            }
            navigationItemBinding8.banner.setText(context.getString(R.string.session_active));
            NavigationItemBinding navigationItemBinding9 = navigationMenu.itemBinding;
            if (navigationItemBinding9 == null) {
              j.i("itemBinding");
              throw null;
            }
            navigationItemBinding9.banner.setVisibility(0);
            // An active session shows a green banner, which is hidden 2.5 seconds later by posting
            // mode 2 on the main thread. An expired session shows a grey banner that stays
            // visible.
            new Handler(Looper.getMainLooper()).postDelayed(new MenuBadgeUpdater(navigationMenu, 2), 2500L);
            return;
          }
          NavigationItemBinding navigationItemBinding10 = navigationMenu.itemBinding;
          if (navigationItemBinding10 == null) {
            j.i("itemBinding");
            throw null;
          }
          navigationItemBinding10.banner.setBackgroundColor(context.getColor(R.color.grey_500));
          NavigationItemBinding navigationItemBinding11 = navigationMenu.itemBinding;
          if (navigationItemBinding11 == null) {
            j.i("itemBinding");
            throw null;
          }
          navigationItemBinding11.banner.setText(context.getString(R.string.session_expired));
          NavigationItemBinding navigationItemBinding12 = navigationMenu.itemBinding;
          if (navigationItemBinding12 == null) {
            j.i("itemBinding");
            throw null;
          }
          navigationItemBinding12.banner.setVisibility(0);
          return;
        }
        return;

      default:
        NavigationItemBinding navigationItemBinding13 = navigationMenu.itemBinding;
        if (navigationItemBinding13 != null) {
          // GONE, so the banner also gives up its layout space.
          navigationItemBinding13.banner.setVisibility(8);
        } else {
          j.i("itemBinding");
          throw null;
        }
    }
  }
}
