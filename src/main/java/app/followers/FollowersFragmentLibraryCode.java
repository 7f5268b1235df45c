// Library-only code moved out of FollowersFragment: stays out of the build.
// ItemTouchHelper.attachToRecyclerView as R8 inlined it into FollowersFragment.onViewCreated; the
// fragment now calls itemTouchHelper.attachToRecyclerView(recyclerView).
// Wrapped in a comment so that compiling every .java file under src/main/java still parses.
/*
        z0.s_2 itemTouchHelper = new z0.s_2(swipeBackgroundDecoration);

        // Attach the item touch helper to the list, detaching it from any previous one first
        RecyclerView previousView = itemTouchHelper.r;
        // Attaching again to the same list does nothing.
        if (previousView != recyclerView) {
            z0.o_2 touchListener = itemTouchHelper.z;
            if (previousView != null) {
                previousView.Y(itemTouchHelper);
                RecyclerView oldView = itemTouchHelper.r;
                oldView.E.remove(touchListener);
                if (oldView.F == touchListener) {
                    oldView.F = null;
                }
                ArrayList attachListeners = itemTouchHelper.r.Q;
                if (attachListeners != null) {
                    attachListeners.remove(itemTouchHelper);
                }
                ArrayList recoverAnimations = itemTouchHelper.p;
                for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                    b0_2 viewHolder = ((z0.p_2) recoverAnimations.get(0)).e;
                    z0.q_2.a(viewHolder);
                }
                recoverAnimations.clear();
                itemTouchHelper.w = null;
                VelocityTracker velocityTracker = itemTouchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    itemTouchHelper.t = null;
                }
                z0.r_2 oldGestureListener = itemTouchHelper.y;
                if (oldGestureListener != null) {
                    oldGestureListener.a = false;
                    itemTouchHelper.y = null;
                }
                if (itemTouchHelper.x != null) {
                    itemTouchHelper.x = null;
                }
            }
            // The dimensions and the touch slop come from the new list's resources and context, so
            // they are read only after the list is stored.
            itemTouchHelper.r = recyclerView;
            Resources resources = recyclerView.getResources();
            itemTouchHelper.f = resources.getDimension(2131099822);
            itemTouchHelper.g = resources.getDimension(2131099821);
            itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.getContext()).getScaledTouchSlop();
            itemTouchHelper.r.g(itemTouchHelper);
            itemTouchHelper.r.E.add(touchListener);
            RecyclerView newView = itemTouchHelper.r;
            if (newView.Q == null) {
                newView.Q = new ArrayList<>();
            }
            newView.Q.add(itemTouchHelper);
            // The gesture listener is created first because the detector is built around it.
            itemTouchHelper.y = new z0.r_2(itemTouchHelper);
            Context helperContext = itemTouchHelper.r.getContext();
            z0.r_2 gestureListener = itemTouchHelper.y;
            E4.c gestureDetector = new E4.c();
            gestureDetector.q = new GestureDetector(helperContext, gestureListener, null);
            itemTouchHelper.x = gestureDetector;
        }
*/
