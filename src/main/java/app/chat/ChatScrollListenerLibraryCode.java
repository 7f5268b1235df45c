// Library-only code moved out of ChatScrollListener: stays out of the build.
// (RecyclerView's FastScroller scroll callback, merged in as kind 1; FastScroller is package-private
// in androidx.recyclerview and nothing in the app builds kind 1.)
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
import z0.FastScroller;
            case 1:
                // Recompute which scrollbars are needed and where their thumbs sit
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                FastScroller fastScroller = (FastScroller) this.target;
                int computeVerticalScrollRange = fastScroller.s.computeVerticalScrollRange();
                int height = fastScroller.r;
                int minimumRange = fastScroller.a;
                // A scrollbar is needed only when the content is longer than the view and the view
                // is at least the minimum size.
                fastScroller.t = computeVerticalScrollRange - height > 0 && height >= minimumRange;
                int computeHorizontalScrollRange = fastScroller.s.computeHorizontalScrollRange();
                int width = fastScroller.q;
                boolean needHorizontal;
                if (computeHorizontalScrollRange - width > 0 && width >= minimumRange) {
                    needHorizontal = true;
                } else {
                    needHorizontal = false;
                }
                fastScroller.u = needHorizontal;
                boolean needVertical = fastScroller.t;
                if (!needVertical && !needHorizontal) {
                    if (fastScroller.v != 0) {
                        fastScroller.l(0);
                    }
                } else {
                    if (needVertical) {
                        float f = height;
                        // The thumb centre is the view's midpoint mapped onto the bar; for example
                        // height 100, offset 300 and range 1000 give (50 + 300) × 100 / 1000 = 35.
                        fastScroller.l = (int) ((f / 2.0F + computeVerticalScrollOffset) * f / computeVerticalScrollRange);
                        // Thumb length is in proportion to the visible share of the content and
                        // never longer than the bar; height 100 and range 1000 give 10. The
                        // division is on ints, so it rounds down.
                        fastScroller.k = Math.min(height, height * height / computeVerticalScrollRange);
                    }
                    if (fastScroller.u) {
                        float f = width;
                        fastScroller.o = (int) ((f / 2.0F + computeHorizontalScrollOffset) * f / computeHorizontalScrollRange);
                        fastScroller.n = Math.min(width, width * width / computeHorizontalScrollRange);
                    }
                    int state = fastScroller.v;
                    // Only the hidden (0) and shown (1) states switch to shown; other states are
                    // left alone so they are not cut off.
                    if (state == 0 || state == 1) {
                        fastScroller.l(1);
                    }
                }
                return;
*/
