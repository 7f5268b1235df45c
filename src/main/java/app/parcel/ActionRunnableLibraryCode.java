// Library-only code moved out of ActionRunnable: stays out of the build.
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
import A.a_2
import com.google.android.material.carousel.CarouselLayoutManager
import app.parcel.B_2
import app.parcel.V_2
            0 -> {
                val fragment = target as B_2
                fragment.i0.u.e(fragment.t)
                // t is cleared after being passed on, so a second run passes null.
                fragment.t = null
            }
            1 -> {
                val holder = target as V_2
                val iterator = holder.o.iterator()
                // Throws the result of a_2.h whenever o holds any element; an empty o does
                // nothing.
                if (iterator.hasNext()) {
                    throw a_2.h(iterator)
                }
            }
            4 -> {
                val request = target as q2.i_2
                val executor = request.d
                val taskExecutor = executor as r2.g_2
                val handler = i2.b(10, request)
                taskExecutor.i(handler)
            }
            5 -> {
                (target as CarouselLayoutManager).o0()
            }
*/
