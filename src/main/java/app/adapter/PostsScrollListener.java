/*
 * Implements end-of-list paging for many screens through one scroll listener. The owner and its
 * kind are fixed at construction. On each scroll, the case for that kind casts the owner to its
 * screen type and checks two things: the screen is not already loading, and its adapter reports
 * another page. If both hold, it compares the visible window with the item count and calls the
 * screen's own load method when the end is in view. CompanionListener's loadCompanions, for one,
 * sets its loading flag at once, which stops the next scroll event from loading again. The layout
 * manager passed in must be the one attached to the observed RecyclerView, since its positions are
 * read.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;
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
public final class PostsScrollListener extends RecyclerView.OnScrollListener {
  /**
   * Selects the owner type: 0 to 20 each have their own case, and any other value is handled as a
   * ChatRoomsFragment.
   */
  public final int kind;
  /**
   * The screen whose fields and load method a case uses; it must be of the type its kind expects,
   * or the cast in onScrolled throws ClassCastException.
   */
  public final Object owner;
  /**
   * Layout manager of the observed RecyclerView; its first visible position and item count drive
   * the end-of-list test.
   */
  public final LinearLayoutManager layoutManager;

  public PostsScrollListener(Object owner, LinearLayoutManager linearLayoutManager, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.layoutManager = linearLayoutManager;
  }

  /**
   * Every case uses the same test: when the first visible position plus the number of attached
   * child views is at least the item count, the end is in view. Example: first visible 15, 6
   * children and 21 items give 21 >= 21, so a load starts; with 30 items it does not. The test
   * runs on every scroll event, in either direction.
   */
  @Override // z0.P
  public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
    switch (kind) {
      // CompanionListener: needs loading false and showLoader true on its MultiTypeAdapter2, then
      // calls loadCompanions. onViewCreated sets the adapter before adding this listener, so the
      // unset-adapter branch is not reached from that path.
      case 0:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        CompanionListener companionListener = (CompanionListener) this.owner;
        if (!companionListener.loading) {
          MultiTypeAdapter2 clickableAdapter = companionListener.adapter;
          // The exception names mAdapter here and in most cases, whatever the owner's field is
          // called.
          if (clickableAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (clickableAdapter.showLoader) {
            int childCount = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager = this.layoutManager;
            if (linearLayoutManager.findFirstVisibleItemPosition() + childCount >= linearLayoutManager.getItemCount()) {
              companionListener.loadCompanions();
            }
          }
        }
        break;
      // LogbookCountriesFragment: gated on its loading flag and on LogbookAdapter.hasMore, the
      // same flag that adds the loader row in that adapter's kind 0; then calls loadCountries.
      case 1:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LogbookCountriesFragment logbookCountriesFragment = (LogbookCountriesFragment) this.owner;
        if (!logbookCountriesFragment.loading) {
          LogbookAdapter logbookAdapter = logbookCountriesFragment.adapter;
          if (logbookAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (logbookAdapter.hasMore) {
            int childCount2 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager2 = this.layoutManager;
            if (linearLayoutManager2.findFirstVisibleItemPosition() + childCount2 >= linearLayoutManager2.getItemCount()) {
              logbookCountriesFragment.loadCountries();
            }
          }
        }
        break;
      // LogBookListener: needs loading false and showLoader true on its MultiTypeAdapter2, then
      // calls loadDives for the next page.
      case 2:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LogBookListener logBookListener = (LogBookListener) this.owner;
        if (!logBookListener.loading) {
          MultiTypeAdapter2 clickableAdapter2 = logBookListener.adapter;
          if (clickableAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (clickableAdapter2.showLoader) {
            int childCount3 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager3 = this.layoutManager;
            if (linearLayoutManager3.findFirstVisibleItemPosition() + childCount3 >= linearLayoutManager3.getItemCount()) {
              logBookListener.loadDives();
            }
          }
        }
        break;
      // SelectBuyerActivity, an activity rather than a fragment: gated on loading and on its
      // UserListAdapter's hasMore, then calls fetchInterestedUsers.
      case 3:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        SelectBuyerActivity selectBuyerActivity = (SelectBuyerActivity) this.owner;
        if (!selectBuyerActivity.loading) {
          UserListAdapter userListAdapter = selectBuyerActivity.adapter;
          if (userListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (userListAdapter.hasMore) {
            int childCount4 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager4 = this.layoutManager;
            if (linearLayoutManager4.findFirstVisibleItemPosition() + childCount4 >= linearLayoutManager4.getItemCount()) {
              selectBuyerActivity.fetchInterestedUsers();
            }
          }
        }
        break;
      // ImageRowController: gated on its loading flag and its MultiTypeAdapter2's showLoader, then
      // calls loadMore.
      case 4:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        ImageRowController imageRowController = (ImageRowController) this.owner;
        if (!imageRowController.loading) {
          MultiTypeAdapter2 clickableAdapter3 = imageRowController.adapter;
          if (clickableAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (clickableAdapter3.showLoader) {
            int childCount5 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager5 = this.layoutManager;
            if (linearLayoutManager5.findFirstVisibleItemPosition() + childCount5 >= linearLayoutManager5.getItemCount()) {
              imageRowController.loadMore();
            }
          }
        }
        break;
      // NotificationsFragment: goes on when the fragment's loading is false and its
      // NotificationListAdapter's own loading field is true; here the adapter gate is that field
      // rather than a hasMore or showLoader flag. Then calls loadNotifications.
      case 5:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        NotificationsFragment notificationsFragment = (NotificationsFragment) this.owner;
        if (!notificationsFragment.loading) {
          NotificationListAdapter notificationListAdapter = notificationsFragment.adapter;
          if (notificationListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (notificationListAdapter.loading) {
            int childCount6 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager6 = this.layoutManager;
            if (linearLayoutManager6.findFirstVisibleItemPosition() + childCount6 >= linearLayoutManager6.getItemCount()) {
              notificationsFragment.loadNotifications();
            }
          }
        }
        break;
      // CountryListener: gated on loading and its MultiTypeAdapter2's showLoader, then calls
      // loadCountries; it is a different owner type from the LogbookCountriesFragment of kind 1,
      // despite the same method name.
      case 6:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        CountryListener countryListener = (CountryListener) this.owner;
        if (!countryListener.loading) {
          MultiTypeAdapter2 clickableAdapter4 = countryListener.adapter;
          if (clickableAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (clickableAdapter4.showLoader) {
            int childCount7 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager7 = this.layoutManager;
            if (linearLayoutManager7.findFirstVisibleItemPosition() + childCount7 >= linearLayoutManager7.getItemCount()) {
              countryListener.loadCountries();
            }
          }
        }
        break;
      // ProfessionalRatingsFragment: its busy flag is named isLoading; with it false and
      // ReviewAdapter.showLoader true, loadRatings is called.
      case 7:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        ProfessionalRatingsFragment professionalRatingsFragment = (ProfessionalRatingsFragment) this.owner;
        if (!professionalRatingsFragment.isLoading) {
          ReviewAdapter reviewAdapter = professionalRatingsFragment.adapter;
          if (reviewAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (reviewAdapter.showLoader) {
            int childCount8 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager8 = this.layoutManager;
            if (linearLayoutManager8.findFirstVisibleItemPosition() + childCount8 >= linearLayoutManager8.getItemCount()) {
              professionalRatingsFragment.loadRatings();
            }
          }
        }
        break;
      // DepartureListener: gated on loading and its MultiTypeAdapter2's showLoader, then calls
      // loadDepartures.
      case 8:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        DepartureListener departureListener = (DepartureListener) this.owner;
        if (!departureListener.loading) {
          MultiTypeAdapter2 clickableAdapter5 = departureListener.adapter;
          if (clickableAdapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (clickableAdapter5.showLoader) {
            int childCount9 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager9 = this.layoutManager;
            if (linearLayoutManager9.findFirstVisibleItemPosition() + childCount9 >= linearLayoutManager9.getItemCount()) {
              departureListener.loadDepartures();
            }
          }
        }
        break;
      // DestinationListener: uses isLoading as its busy flag, then checks showLoader and calls
      // loadDestinations.
      case 9:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        DestinationListener destinationListener = (DestinationListener) this.owner;
        if (!destinationListener.isLoading) {
          MultiTypeAdapter2 clickableAdapter6 = destinationListener.adapter;
          if (clickableAdapter6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (clickableAdapter6.showLoader) {
            int childCount10 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager10 = this.layoutManager;
            if (linearLayoutManager10.findFirstVisibleItemPosition() + childCount10 >= linearLayoutManager10.getItemCount()) {
              destinationListener.loadDestinations();
            }
          }
        }
        break;
      // UserSelectFragment: gated on loading and UserListAdapter.hasMore, then calls loadUsers.
      case 10:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        UserSelectFragment userSelectFragment = (UserSelectFragment) this.owner;
        if (!userSelectFragment.loading) {
          UserListAdapter userListAdapter2 = userSelectFragment.adapter;
          if (userListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (userListAdapter2.hasMore) {
            int childCount11 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager11 = this.layoutManager;
            if (linearLayoutManager11.findFirstVisibleItemPosition() + childCount11 >= linearLayoutManager11.getItemCount()) {
              userSelectFragment.loadUsers();
            }
          }
        }
        break;
      // FollowersFragment: the same UserListAdapter gate through hasMore, then calls
      // fetchFollowers.
      case 11:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        FollowersFragment followersFragment = (FollowersFragment) this.owner;
        if (!followersFragment.loading) {
          UserListAdapter userListAdapter3 = followersFragment.adapter;
          if (userListAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (userListAdapter3.hasMore) {
            int childCount12 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager12 = this.layoutManager;
            if (linearLayoutManager12.findFirstVisibleItemPosition() + childCount12 >= linearLayoutManager12.getItemCount()) {
              followersFragment.fetchFollowers();
            }
          }
        }
        break;
      // FollowingFragment: the same gate as kind 11, then calls loadFollowing.
      case 12:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        FollowingFragment followingFragment = (FollowingFragment) this.owner;
        if (!followingFragment.loading) {
          UserListAdapter userListAdapter4 = followingFragment.adapter;
          if (userListAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (userListAdapter4.hasMore) {
            int childCount13 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager13 = this.layoutManager;
            if (linearLayoutManager13.findFirstVisibleItemPosition() + childCount13 >= linearLayoutManager13.getItemCount()) {
              followingFragment.loadFollowing();
            }
          }
        }
        break;
      // CityListener: gated on loading and its MultiTypeAdapter2's showLoader, then calls
      // loadCities.
      case 13:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        CityListener cityListener = (CityListener) this.owner;
        if (!cityListener.loading) {
          MultiTypeAdapter2 clickableAdapter7 = cityListener.adapter;
          if (clickableAdapter7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (clickableAdapter7.showLoader) {
            int childCount14 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager14 = this.layoutManager;
            if (linearLayoutManager14.findFirstVisibleItemPosition() + childCount14 >= linearLayoutManager14.getItemCount()) {
              cityListener.loadCities();
            }
          }
        }
        break;
      // ProvinceListener: gated on loading and its MultiTypeAdapter2's showLoader, then calls
      // fetchUsers.
      case 14:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        ProvinceListener provinceListener = (ProvinceListener) this.owner;
        if (!provinceListener.loading) {
          MultiTypeAdapter2 clickableAdapter8 = provinceListener.adapter;
          if (clickableAdapter8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (clickableAdapter8.showLoader) {
            int childCount15 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager15 = this.layoutManager;
            if (linearLayoutManager15.findFirstVisibleItemPosition() + childCount15 >= linearLayoutManager15.getItemCount()) {
              provinceListener.fetchUsers();
            }
          }
        }
        break;
      // UserListFragment: uses a UserAdapter gated by its showLoader flag rather than hasMore,
      // then calls loadUsers.
      case 15:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        UserListFragment userListFragment = (UserListFragment) this.owner;
        if (!userListFragment.loading) {
          UserAdapter userAdapter = userListFragment.adapter;
          if (userAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (userAdapter.showLoader) {
            int childCount16 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager16 = this.layoutManager;
            if (linearLayoutManager16.findFirstVisibleItemPosition() + childCount16 >= linearLayoutManager16.getItemCount()) {
              userListFragment.loadUsers();
            }
          }
        }
        break;
      // PostListFragment: busy flag isLoading, with an adapter field named mAdapter of type
      // WallAdapter gated by hasLoader; then calls loadComments.
      case 16:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        PostListFragment postListFragment = (PostListFragment) this.owner;
        if (!postListFragment.isLoading) {
          WallAdapter wallAdapter = postListFragment.mAdapter;
          if (wallAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (wallAdapter.hasLoader) {
            int childCount17 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager17 = this.layoutManager;
            if (linearLayoutManager17.findFirstVisibleItemPosition() + childCount17 >= linearLayoutManager17.getItemCount()) {
              postListFragment.loadComments();
            }
          }
        }
        break;
      // PostsFragment: this case goes on only while canLoad is false, then checks
      // PostFeedAdapter.hasFooter and calls loadPosts.
      case 17:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        PostsFragment postsFragment = (PostsFragment) this.owner;
        if (!postsFragment.canLoad) {
          PostFeedAdapter postFeedAdapter = postsFragment.adapter;
          if (postFeedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (postFeedAdapter.hasFooter) {
            int childCount18 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager18 = this.layoutManager;
            if (linearLayoutManager18.findFirstVisibleItemPosition() + childCount18 >= linearLayoutManager18.getItemCount()) {
              postsFragment.loadPosts();
            }
          }
        }
        break;
      // SelectPostTaggedUsersActivity: gated on loading and UserListAdapter.hasMore, then calls
      // loadUsers.
      case 18:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        SelectPostTaggedUsersActivity selectPostTaggedUsersActivity = (SelectPostTaggedUsersActivity) this.owner;
        if (!selectPostTaggedUsersActivity.loading) {
          UserListAdapter userListAdapter5 = selectPostTaggedUsersActivity.adapter;
          if (userListAdapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (userListAdapter5.hasMore) {
            int childCount19 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager19 = this.layoutManager;
            if (linearLayoutManager19.findFirstVisibleItemPosition() + childCount19 >= linearLayoutManager19.getItemCount()) {
              selectPostTaggedUsersActivity.loadUsers();
            }
          }
        }
        break;
      // BiologyAnimalsFragment: busy flag isLoading, with an AnimalChatAdapter gated by
      // showLoader; then calls loadAnimals.
      case 19:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        BiologyAnimalsFragment biologyAnimalsFragment = (BiologyAnimalsFragment) this.owner;
        if (!biologyAnimalsFragment.isLoading) {
          AnimalChatAdapter animalChatAdapter = biologyAnimalsFragment.adapter;
          if (animalChatAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (animalChatAdapter.showLoader) {
            int childCount20 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager20 = this.layoutManager;
            if (linearLayoutManager20.findFirstVisibleItemPosition() + childCount20 >= linearLayoutManager20.getItemCount()) {
              biologyAnimalsFragment.loadAnimals();
            }
          }
        }
        break;
      // AnimalsFragment: pages only while searching is true and loading is false, and reads
      // animalAdapter (reported as mAnimalsAdapter if unset) before calling loadAnimals. Example:
      // with searching false, nothing loads however far the list scrolls.
      case 20:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        AnimalsFragment animalsFragment = (AnimalsFragment) this.owner;
        if (animalsFragment.searching && !animalsFragment.loading) {
          AnimalChatAdapter animalChatAdapter2 = animalsFragment.animalAdapter;
          if (animalChatAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAnimalsAdapter");
            throw null;
          }
          if (animalChatAdapter2.showLoader) {
            int childCount21 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager21 = this.layoutManager;
            if (linearLayoutManager21.findFirstVisibleItemPosition() + childCount21 >= linearLayoutManager21.getItemCount()) {
              animalsFragment.loadAnimals();
            }
          }
        }
        break;
      // Any kind outside 0 to 20 lands here and is treated as a ChatRoomsFragment: gated on
      // isLoading and ChatRoomsAdapter.hasMore, then calls loadChatRooms. A wrong kind therefore
      // surfaces as a ClassCastException in this branch.
      default:
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        ChatRoomsFragment chatRoomsFragment = (ChatRoomsFragment) this.owner;
        if (!chatRoomsFragment.isLoading) {
          ChatRoomsAdapter chatRoomsAdapter = chatRoomsFragment.adapter;
          if (chatRoomsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }
          if (chatRoomsAdapter.hasMore) {
            int childCount22 = recyclerView.getChildCount();
            LinearLayoutManager linearLayoutManager22 = this.layoutManager;
            if (linearLayoutManager22.findFirstVisibleItemPosition() + childCount22 >= linearLayoutManager22.getItemCount()) {
              chatRoomsFragment.loadChatRooms();
            }
          }
        }
        break;
    }
  }
}
