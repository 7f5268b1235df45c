package app.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.NotificationListAdapter;
import app.actions.NotificationsFragment;
import app.departure.DepartureListener;
import app.departure.DestinationListener;
import app.feed.PostFeedAdapter;
import app.feed.PostListFragment;
import app.feed.PostsFragment;
import app.feed.WallAdapter;
import app.followers.FollowersFragment;
import app.followers.FollowingFragment;
import app.followers.UserListAdapter;
import app.followers.UserSelectFragment;
import app.chat.ChatRoomsAdapter;
import app.chat.ChatRoomsFragment;
import app.clicks.CityListener;
import app.clicks.ProvinceListener;
import app.clicks.UserAdapter;
import app.clicks.UserListFragment;
import app.place.ui.CountryListener;
import app.profile.ImageRowController;
import app.ratings.ProfessionalRatingsFragment;
import app.ratings.ReviewAdapter;
import app.ui.category.AnimalChatAdapter;
import app.ui.category.AnimalsFragment;
import app.ui.category.BiologyAnimalsFragment;

import com.brivovik.dat.market.detail.SelectBuyerActivity;
import com.brivovik.dat.wall.create.SelectPostTaggedUsersActivity;

// Loads the next page of a list once the last item becomes visible; kind selects the owning screen.
public final class PostsScrollListener extends z0.P {
  /**
   * Picks both the owner's type and which loader b() calls. Values 0 to 20 each name one screen,
   * and any other value falls through to the chat rooms branch.
   */
  public final int kind;
  /**
   * Must be an instance of the type that the kind's branch casts to, or the first call to b()
   * throws ClassCastException.
   */
  public final Object owner;
  /**
   * Should be the same manager that is set on the scrolled RecyclerView, because the threshold is
   * read from it and not from the view. CompanionListener passes the one it installs.
   */
  public final LinearLayoutManager layoutManager;

  /**
   * Nothing is checked here, so a mismatched owner or kind only shows up at the first callback.
   */
  public PostsScrollListener(Object owner, LinearLayoutManager linearLayoutManager, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.layoutManager = linearLayoutManager;
  }

  /**
   * Runs on every callback, so the loader is called again each time the threshold is still met.
   * The owner's loading flag is the only thing that stops a second request while one is in flight.
   * The arguments i and i2 are never read.
   */
  @Override // z0.P
  public final void b(RecyclerView recyclerView, int i, int i2) {
    // Every branch checks in the same order: owner idle, adapter assigned, adapter reporting a
    // further page, then the position threshold. The flag tests come first, so the layout manager
    // is only queried when a load could happen.
    switch (kind) {
      case 0:
        E6.j.f(recyclerView, "recyclerView");
        CompanionListener companionListener = (CompanionListener) this.owner;
        // loadCompanions sets loading to true before it queues its request, and stopRefreshing
        // clears it, so scrolls during a fetch do nothing.
        if (!companionListener.loading) {
          ClickableAdapter clickableAdapter = companionListener.adapter;
          if (clickableAdapter == null) {
            // Reached when the listener runs before the owner has assigned its adapter. This path
            // always ends in an exception, so attach the listener only after the adapter exists.
            E6.j.i("mAdapter");
            throw null;
          }
          // When showLoader is false, no further page is requested however far the list is
          // scrolled.
          if (clickableAdapter.showLoader) {
            int childCount = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager = this.layoutManager;
            // Worked example: N0() = 7 with 3 children and B() = 10 gives 10 >= 10, so the load
            // fires; with B() = 11 it waits. Using >= keeps it firing even when the sum
            // overshoots.
            if (linearLayoutManager.N0() + childCount >= linearLayoutManager.B()) {
              companionListener.loadCompanions();
            }
          }
        }
        break;
      case 1:
        E6.j.f(recyclerView, "recyclerView");
        LogbookCountriesFragment logbookCountriesFragment = (LogbookCountriesFragment) this.owner;
        if (!logbookCountriesFragment.loading) {
          LogbookAdapter logbookAdapter = logbookCountriesFragment.adapter;
          if (logbookAdapter == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (logbookAdapter.hasMore) {
            int childCount2 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager2 = this.layoutManager;
            if (linearLayoutManager2.N0() + childCount2 >= linearLayoutManager2.B()) {
              logbookCountriesFragment.loadCountries();
            }
          }
        }
        break;
      case 2:
        E6.j.f(recyclerView, "recyclerView");
        LogBookListener logBookListener = (LogBookListener) this.owner;
        if (!logBookListener.loading) {
          ClickableAdapter clickableAdapter2 = logBookListener.adapter;
          if (clickableAdapter2 == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (clickableAdapter2.showLoader) {
            int childCount3 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager3 = this.layoutManager;
            if (linearLayoutManager3.N0() + childCount3 >= linearLayoutManager3.B()) {
              logBookListener.loadDives();
            }
          }
        }
        break;
      case 3:
        E6.j.f(recyclerView, "recyclerView");
        SelectBuyerActivity selectBuyerActivity = (SelectBuyerActivity) this.owner;
        if (!selectBuyerActivity.loading) {
          UserListAdapter userListAdapter = selectBuyerActivity.adapter;
          if (userListAdapter == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (userListAdapter.hasMore) {
            int childCount4 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager4 = this.layoutManager;
            if (linearLayoutManager4.N0() + childCount4 >= linearLayoutManager4.B()) {
              selectBuyerActivity.fetchInterestedUsers();
            }
          }
        }
        break;
      case 4:
        E6.j.f(recyclerView, "recyclerView");
        ImageRowController imageRowController = (ImageRowController) this.owner;
        if (!imageRowController.loading) {
          ClickableAdapter clickableAdapter3 = imageRowController.adapter;
          if (clickableAdapter3 == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (clickableAdapter3.showLoader) {
            int childCount5 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager5 = this.layoutManager;
            if (linearLayoutManager5.N0() + childCount5 >= linearLayoutManager5.B()) {
              imageRowController.loadMore();
            }
          }
        }
        break;
      case 5:
        E6.j.f(recyclerView, "recyclerView");
        NotificationsFragment notificationsFragment = (NotificationsFragment) this.owner;
        if (!notificationsFragment.loading) {
          NotificationListAdapter notificationListAdapter = notificationsFragment.adapter;
          if (notificationListAdapter == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          // Here the gate reads the adapter's loading flag rather than a more-pages flag, so the
          // load runs only while that flag is true.
          if (notificationListAdapter.loading) {
            int childCount6 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager6 = this.layoutManager;
            if (linearLayoutManager6.N0() + childCount6 >= linearLayoutManager6.B()) {
              notificationsFragment.loadNotifications();
            }
          }
        }
        break;
      case 6:
        E6.j.f(recyclerView, "recyclerView");
        CountryListener countryListener = (CountryListener) this.owner;
        if (!countryListener.loading) {
          ClickableAdapter clickableAdapter4 = countryListener.adapter;
          if (clickableAdapter4 == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (clickableAdapter4.showLoader) {
            int childCount7 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager7 = this.layoutManager;
            if (linearLayoutManager7.N0() + childCount7 >= linearLayoutManager7.B()) {
              countryListener.loadCountries();
            }
          }
        }
        break;
      case 7:
        E6.j.f(recyclerView, "recyclerView");
        ProfessionalRatingsFragment professionalRatingsFragment = (ProfessionalRatingsFragment) this.owner;
        if (!professionalRatingsFragment.isLoading) {
          ReviewAdapter reviewAdapter = professionalRatingsFragment.adapter;
          if (reviewAdapter == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (reviewAdapter.showLoader) {
            int childCount8 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager8 = this.layoutManager;
            if (linearLayoutManager8.N0() + childCount8 >= linearLayoutManager8.B()) {
              professionalRatingsFragment.loadRatings();
            }
          }
        }
        break;
      case 8:
        E6.j.f(recyclerView, "recyclerView");
        DepartureListener departureListener = (DepartureListener) this.owner;
        if (!departureListener.loading) {
          ClickableAdapter clickableAdapter5 = departureListener.adapter;
          if (clickableAdapter5 == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (clickableAdapter5.showLoader) {
            int childCount9 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager9 = this.layoutManager;
            if (linearLayoutManager9.N0() + childCount9 >= linearLayoutManager9.B()) {
              departureListener.loadDepartures();
            }
          }
        }
        break;
      case 9:
        E6.j.f(recyclerView, "recyclerView");
        DestinationListener destinationListener = (DestinationListener) this.owner;
        if (!destinationListener.isLoading) {
          ClickableAdapter clickableAdapter6 = destinationListener.adapter;
          if (clickableAdapter6 == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (clickableAdapter6.showLoader) {
            int childCount10 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager10 = this.layoutManager;
            if (linearLayoutManager10.N0() + childCount10 >= linearLayoutManager10.B()) {
              destinationListener.loadDestinations();
            }
          }
        }
        break;
      case 10:
        E6.j.f(recyclerView, "recyclerView");
        UserSelectFragment userSelectFragment = (UserSelectFragment) this.owner;
        if (!userSelectFragment.loading) {
          UserListAdapter userListAdapter2 = userSelectFragment.adapter;
          if (userListAdapter2 == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (userListAdapter2.hasMore) {
            int childCount11 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager11 = this.layoutManager;
            if (linearLayoutManager11.N0() + childCount11 >= linearLayoutManager11.B()) {
              userSelectFragment.loadUsers();
            }
          }
        }
        break;
      case 11:
        E6.j.f(recyclerView, "recyclerView");
        FollowersFragment followersFragment = (FollowersFragment) this.owner;
        if (!followersFragment.loading) {
          UserListAdapter userListAdapter3 = followersFragment.adapter;
          if (userListAdapter3 == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (userListAdapter3.hasMore) {
            int childCount12 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager12 = this.layoutManager;
            if (linearLayoutManager12.N0() + childCount12 >= linearLayoutManager12.B()) {
              followersFragment.fetchFollowers();
            }
          }
        }
        break;
      case 12:
        E6.j.f(recyclerView, "recyclerView");
        FollowingFragment followingFragment = (FollowingFragment) this.owner;
        if (!followingFragment.loading) {
          UserListAdapter userListAdapter4 = followingFragment.adapter;
          if (userListAdapter4 == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (userListAdapter4.hasMore) {
            int childCount13 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager13 = this.layoutManager;
            if (linearLayoutManager13.N0() + childCount13 >= linearLayoutManager13.B()) {
              followingFragment.loadFollowing();
            }
          }
        }
        break;
      case 13:
        E6.j.f(recyclerView, "recyclerView");
        CityListener cityListener = (CityListener) this.owner;
        if (!cityListener.loading) {
          ClickableAdapter clickableAdapter7 = cityListener.adapter;
          if (clickableAdapter7 == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (clickableAdapter7.showLoader) {
            int childCount14 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager14 = this.layoutManager;
            if (linearLayoutManager14.N0() + childCount14 >= linearLayoutManager14.B()) {
              cityListener.loadCities();
            }
          }
        }
        break;
      case 14:
        E6.j.f(recyclerView, "recyclerView");
        ProvinceListener provinceListener = (ProvinceListener) this.owner;
        if (!provinceListener.loading) {
          ClickableAdapter clickableAdapter8 = provinceListener.adapter;
          if (clickableAdapter8 == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (clickableAdapter8.showLoader) {
            int childCount15 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager15 = this.layoutManager;
            if (linearLayoutManager15.N0() + childCount15 >= linearLayoutManager15.B()) {
              provinceListener.fetchUsers();
            }
          }
        }
        break;
      case 15:
        E6.j.f(recyclerView, "recyclerView");
        UserListFragment userListFragment = (UserListFragment) this.owner;
        if (!userListFragment.loading) {
          UserAdapter userAdapter = userListFragment.adapter;
          if (userAdapter == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (userAdapter.showLoader) {
            int childCount16 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager16 = this.layoutManager;
            if (linearLayoutManager16.N0() + childCount16 >= linearLayoutManager16.B()) {
              userListFragment.loadUsers();
            }
          }
        }
        break;
      case 16:
        E6.j.f(recyclerView, "recyclerView");
        PostListFragment postListFragment = (PostListFragment) this.owner;
        if (!postListFragment.isLoading) {
          WallAdapter wallAdapter = postListFragment.mAdapter;
          if (wallAdapter == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (wallAdapter.hasLoader) {
            int childCount17 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager17 = this.layoutManager;
            if (linearLayoutManager17.N0() + childCount17 >= linearLayoutManager17.B()) {
              postListFragment.loadComments();
            }
          }
        }
        break;
      case 17:
        E6.j.f(recyclerView, "recyclerView");
        PostsFragment postsFragment = (PostsFragment) this.owner;
        if (!postsFragment.canLoad) {
          PostFeedAdapter postFeedAdapter = postsFragment.adapter;
          if (postFeedAdapter == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (postFeedAdapter.hasFooter) {
            int childCount18 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager18 = this.layoutManager;
            if (linearLayoutManager18.N0() + childCount18 >= linearLayoutManager18.B()) {
              postsFragment.loadPosts();
            }
          }
        }
        break;
      case 18:
        E6.j.f(recyclerView, "recyclerView");
        SelectPostTaggedUsersActivity selectPostTaggedUsersActivity = (SelectPostTaggedUsersActivity) this.owner;
        if (!selectPostTaggedUsersActivity.loading) {
          UserListAdapter userListAdapter5 = selectPostTaggedUsersActivity.adapter;
          if (userListAdapter5 == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (userListAdapter5.hasMore) {
            int childCount19 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager19 = this.layoutManager;
            if (linearLayoutManager19.N0() + childCount19 >= linearLayoutManager19.B()) {
              selectPostTaggedUsersActivity.loadUsers();
            }
          }
        }
        break;
      case 19:
        E6.j.f(recyclerView, "recyclerView");
        BiologyAnimalsFragment biologyAnimalsFragment = (BiologyAnimalsFragment) this.owner;
        if (!biologyAnimalsFragment.isLoading) {
          AnimalChatAdapter animalChatAdapter = biologyAnimalsFragment.adapter;
          if (animalChatAdapter == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (animalChatAdapter.showLoader) {
            int childCount20 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager20 = this.layoutManager;
            if (linearLayoutManager20.N0() + childCount20 >= linearLayoutManager20.B()) {
              biologyAnimalsFragment.loadAnimals();
            }
          }
        }
        break;
      case 20:
        E6.j.f(recyclerView, "recyclerView");
        AnimalsFragment animalsFragment = (AnimalsFragment) this.owner;
        // Paging here also requires searching, so scrolling outside a search never calls
        // loadAnimals.
        if (animalsFragment.searching && !animalsFragment.loading) {
          AnimalChatAdapter animalChatAdapter2 = animalsFragment.animalAdapter;
          if (animalChatAdapter2 == null) {
            // The name differs from the other branches because this owner keeps its adapter in
            // animalAdapter.
            E6.j.i("mAnimalsAdapter");
            throw null;
          }
          if (animalChatAdapter2.showLoader) {
            int childCount21 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager21 = this.layoutManager;
            if (linearLayoutManager21.N0() + childCount21 >= linearLayoutManager21.B()) {
              animalsFragment.loadAnimals();
            }
          }
        }
        break;
      // Reached by any kind outside 0 to 20, including negative values. A wrong kind lands here
      // and fails the cast unless the owner is a ChatRoomsFragment.
      default:
        E6.j.f(recyclerView, "recyclerView");
        ChatRoomsFragment chatRoomsFragment = (ChatRoomsFragment) this.owner;
        if (!chatRoomsFragment.isLoading) {
          ChatRoomsAdapter chatRoomsAdapter = chatRoomsFragment.adapter;
          if (chatRoomsAdapter == null) {
            E6.j.i("mAdapter");
            throw null;
          }
          if (chatRoomsAdapter.hasMore) {
            int childCount22 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager22 = this.layoutManager;
            if (linearLayoutManager22.N0() + childCount22 >= linearLayoutManager22.B()) {
              chatRoomsFragment.loadChatRooms();
            }
          }
        }
        break;
    }
  }
}
