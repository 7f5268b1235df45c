// Library-only code moved out of HtmlUtils: stays out of the build.
// FileProvider.getUriForFile and NotificationCompat.Builder.setSound as R8 inlined them into
// HtmlUtils; HtmlUtils now calls those library methods.
// Wrapped in a comment so that compiling every .java file under src/main/java still parses.
/*
        Notification notification = builder.t;
        notification.icon = 2131165508;
        notification.sound = RingtoneManager.getDefaultUri(2);
        notification.audioStreamType = -1;
        notification.audioAttributes = J.l_2.a(J.l_2.d(J.l_2.c(J.l_2.b(), 4), 5));
        notification.vibrate = new long[0];
        K.d_2 strategy = FileProvider.c(context, authority);
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        // Pick the configured root with the longest path that contains the file
        Map.Entry entry = null;
        for (Map.Entry root : (Set<Map.Entry>) strategy.b.entrySet()) {
            String path = ((File) root.getValue()).getPath();
            if (K.d_2.a(canonicalPath, path) && (entry == null || path.length() > ((File) entry.getValue()).getPath().length())) {
                entry = root;
            }
        }
        if (entry == null) {
            throw new IllegalArgumentException(A.a_2.C("Failed to find configured root that contains ", canonicalPath));
        }
        String rootPath = ((File) entry.getValue()).getPath();
        String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                : canonicalPath.substring(rootPath.length() + 1);
        String encodedPath = Uri.encode((String) entry.getKey()) + "/" + Uri.encode(relativePath, "/");
        Uri build = new Uri.Builder().scheme("content").authority(strategy.a).encodedPath(encodedPath).build();
*/
