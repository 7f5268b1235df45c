package app.home;

import app.session.UserSession;

import com.brivovik.dat.main.MainActivity;

public final class FunctionHandler implements D6.l_2 {
    public final int kind;

    public FunctionHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Every kind except 6 and 7 only checks its argument is not null and returns the unit value.
     */
    @Override
    public final Object i(Object input) {
        q6.j unit = q6.j.a;
        switch (kind) {
            case 0:
                c1.o_2 it = (c1.o_2) input;
                int i = MainActivity.DEFAULT_FLAGS;
                E6.j.f(it, "it");
                return unit;
            case 1:
                it = (c1.o_2) input;

                i = MainActivity.DEFAULT_FLAGS;
                E6.j.f(it, "it");
                return unit;
            case 2:
                it = (c1.o_2) input;

                i = MainActivity.DEFAULT_FLAGS;
                E6.j.f(it, "it");
                return unit;
            case 3:
                it = (c1.o_2) input;
                E6.j.f(it, "it");
                return unit;
            case 4:
                it = (c1.o_2) input;
                E6.j.f(it, "it");
                return unit;
            case 5:
                it = (c1.o_2) input;
                E6.j.f(it, "it");
                return unit;
            case 6:
                // The unboxing cast fails with a NullPointerException on a null input.
                boolean isUserActive = (Boolean) input;

                UserSession session = UserSession.INSTANCE;

                return unit;

            case 7:

                E6.j.f(input, "it");
                // Draws from [0, 2147418112) and adds 65536, giving a value in [65536,
                // 2147483648), so the sum stays within int range.
                return H6.e_2.r.c(2147418112) + 65536;
            case 8:
                it = (c1.o_2) input;
                E6.j.f(it, "it");
                return unit;
            case 9:
                it = (c1.o_2) input;
                E6.j.f(it, "it");
                return unit;
            case 10:
                it = (c1.o_2) input;
                E6.j.f(it, "it");
                return unit;
            case 11:
                it = (c1.o_2) input;
                E6.j.f(it, "it");
                return unit;
            case 12:
                it = (c1.o_2) input;
                E6.j.f(it, "it");
                return unit;
            case 13:
                it = (c1.o_2) input;
                E6.j.f(it, "it");
                return unit;
            case 14:
                it = (c1.o_2) input;
                E6.j.f(it, "it");
                return unit;
            case 15:
                it = (c1.o_2) input;
                E6.j.f(it, "it");
                return unit;
            default:
                it = (c1.o_2) input;
                E6.j.f(it, "it");
                return unit;
        }
    }
}
