// Library-only code moved out of SwipeBackgroundDecoration: stays out of the build.
// The field initialiser of ItemTouchHelper.Callback (mCachedMaxScrollSpeed = -1) that R8 put into the constructor.
// Wrapped in a comment so that compiling every .java file under src/main/java still parses.
/*
        a = -1;
*/
