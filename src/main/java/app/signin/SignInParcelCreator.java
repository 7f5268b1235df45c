/*
 * Rebuilds three sign-in types from a Parcel, chosen by kind: 0 gives GoogleSignInAccount, 1 gives
 * GoogleSignInOptions and any other value gives SignInAccount. newArray follows the same mapping.
 * Each reader loops while the parcel position is below an end position taken from P3.b.A, reads
 * one int header per field, and selects the field by the header's low 16 bits. Fields may arrive
 * in any order because each header is matched on its own, and a field that never arrives keeps its
 * default. After the loop, P3.b.h is called with the end position, and then the object is
 * constructed.
 */
package app.signin;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class SignInParcelCreator implements Parcelable.Creator {
  /**
   * Fixed at construction; newArray and createFromParcel both switch on it with the same mapping.
   */
  public final int kind;

  public SignInParcelCreator(int i) {
    this.kind = i;
  }

  @Override // android.os.Parcelable$Creator
  public final Object[] newArray(int i) {
    switch (this.kind) {
      case 0:
        return new GoogleSignInAccount[i];
      case 1:
        return new GoogleSignInOptions[i];
      default:
        return new SignInAccount[i];
    }
  }

  @Override // android.os.Parcelable$Creator
  public final Object createFromParcel(Parcel parcel) {
    switch (this.kind) {
      case 0:
        int accountEnd = P3.b.A(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        // Defaults for absent fields: 0 for the int and the long, null for every object.
        int i = 0;
        long j = 0;
        String str7 = null;
        String str8 = null;
        String str9 = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < accountEnd) {
          int readInt = parcel.readInt();
          // Casting to char keeps only the low 16 bits of the header, so any header whose low 16
          // bits equal 10, for example, reads the scope list. Headers with unmatched numbers go to
          // P3.b.z.
          switch ((char) readInt) {
            case 1:
              i = P3.b.w(parcel, readInt);
              break;
            case 2:
              str = P3.b.e(parcel, readInt);
              break;
            case 3:
              str2 = P3.b.e(parcel, readInt);
              break;
            case 4:
              str3 = P3.b.e(parcel, readInt);
              break;
            case 5:
              str4 = P3.b.e(parcel, readInt);
              break;
            case 6:
              uri = (Uri) P3.b.d(parcel, readInt, Uri.CREATOR);
              break;
            case 7:
              str5 = P3.b.e(parcel, readInt);
              break;
            // The char literals are plain field numbers: '\b' is 8, '\t' is 9, '\n' is 10 and '\f'
            // is 12.
            case '\b':
              j = P3.b.x(parcel, readInt);
              break;
            case '\t':
              str6 = P3.b.e(parcel, readInt);
              break;
            case '\n':
              arrayList = P3.b.g(parcel, readInt, Scope.CREATOR);
              break;
            case 11:
              str7 = P3.b.e(parcel, readInt);
              break;
            case '\f':
              str8 = P3.b.e(parcel, readInt);
              break;
            default:
              P3.b.z(parcel, readInt);
              break;
          }
        }
        P3.b.h(parcel, accountEnd);
        // Constructor arguments follow field numbers 1 to 12 in order, so adding a field means
        // adding a case and an argument in the matching slot.
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
      case 1:
        int optionsEnd = P3.b.A(parcel);
        ArrayList arrayList2 = null;
        ArrayList arrayList3 = null;
        Account account = null;
        String str10 = null;
        String str11 = null;
        String str12 = null;
        int i2 = 0;
        // The three booleans hold field numbers 4, 5 and 6 in that order, and each defaults to
        // false.
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        while (parcel.dataPosition() < optionsEnd) {
          int readInt2 = parcel.readInt();
          switch ((char) readInt2) {
            case 1:
              i2 = P3.b.w(parcel, readInt2);
              break;
            case 2:
              arrayList2 = P3.b.g(parcel, readInt2, Scope.CREATOR);
              break;
            case 3:
              account = (Account) P3.b.d(parcel, readInt2, Account.CREATOR);
              break;
            case 4:
              z = P3.b.r(parcel, readInt2);
              break;
            case 5:
              z2 = P3.b.r(parcel, readInt2);
              break;
            case 6:
              z3 = P3.b.r(parcel, readInt2);
              break;
            case 7:
              str10 = P3.b.e(parcel, readInt2);
              break;
            case '\b':
              str11 = P3.b.e(parcel, readInt2);
              break;
            case '\t':
              // Field 9 is a list read with z2.a_2.CREATOR; it goes through GoogleSignInOptions.c
              // before construction.
              arrayList3 = P3.b.g(parcel, readInt2, z2.a_2.CREATOR);
              break;
            case '\n':
              str12 = P3.b.e(parcel, readInt2);
              break;
            default:
              P3.b.z(parcel, readInt2);
              break;
          }
        }
        P3.b.h(parcel, optionsEnd);
        // Arguments follow field numbers 1 to 10 in order, with field 9 passed in its converted
        // form.
        return new GoogleSignInOptions(i2, arrayList2, account, z, z2, z3, str10, str11, GoogleSignInOptions.c(arrayList3), str12);
      default:
        int signInEnd = P3.b.A(parcel);
        // Both strings default to "" rather than null, unlike the other two readers, while the
        // nested account defaults to null.
        String str13 = "";
        String str14 = str13;
        GoogleSignInAccount googleSignInAccount = null;
        while (parcel.dataPosition() < signInEnd) {
          int readInt3 = parcel.readInt();
          char c = (char) readInt3;
          // Only field numbers 4, 7 and 8 are read here. Field 4 fills str13, field 7 fills the
          // nested account through GoogleSignInAccount.CREATOR, and field 8 fills str14; every
          // other header goes to P3.b.z.
          if (c != 4) {
            if (c != 7) {
              if (c != '\b') {
                P3.b.z(parcel, readInt3);
              } else {
                str14 = P3.b.e(parcel, readInt3);
              }
            } else {
              googleSignInAccount = (GoogleSignInAccount) P3.b.d(parcel, readInt3, GoogleSignInAccount.CREATOR);
            }
          } else {
            str13 = P3.b.e(parcel, readInt3);
          }
        }
        P3.b.h(parcel, signInEnd);
        return new SignInAccount(str13, googleSignInAccount, str14);
    }
  }
}
