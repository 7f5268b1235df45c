// Library-only code moved out of SortComparator: stays out of the build.
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
import V.K_2;
import z0.k_2;
            case 3:
                // Subtraction ordering is ascending and assumes differences that fit in an int.
                return ((C.j) first).b - ((C.j) second).b;
            case 4: {
                WeakHashMap weakHashMap = K_2.a;
                float firstZ = B_2.g((View) first);
                float secondZ = B_2.g((View) second);
                // Kind 4 is descending by Z, so the highest view comes first; equal Z returns 0.
                if (firstZ > secondZ) {
                    return -1;
                }
                return firstZ < secondZ ? 1 : 0;
            }
            case 5:
                return ((I0.d_2) first).b - ((I0.d_2) second).b;
            case 8:
                return com.bumptech.glide.d_2.b(((Z6.f_2) first).a, ((Z6.f_2) second).a);
            case 11:
                return ((e5.e_2) first).d - ((e5.e_2) second).d;
            case 13: {
                k_2 task = (k_2) first;
                k_2 otherTask = (k_2) second;
                // Kind 13: entries with a RecyclerView come first, then those with a set, then
                // larger b, then smaller c.
                RecyclerView recyclerView = task.d;
                boolean hasView = recyclerView != null;
                RecyclerView recyclerView2 = otherTask.d;
                // Note that b is compared in reverse (other minus this), so larger b sorts first.
                return hasView != (recyclerView2 != null) ? recyclerView == null ? 1 : -1 : task.a != otherTask.a ? task.a ? -1 : 1 : otherTask.b - task.b != 0 ? otherTask.b - task.b : task.c - otherTask.c;
            }
*/
