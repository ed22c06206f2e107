/*
 * Runs one of two jobs on whichever thread executes it, picked by kind. Kind 0 tells the main
 * activity to show its result view using the stored flag. Any other kind refreshes the entry held
 * by target, with the flag forcing the refresh. The refresh reads the entry under a shared lock,
 * chooses an update path from the entry's status code, passes old and new entries to follow-up
 * calls, and ends by handing either the new entry or an exception on.
 */
package app.anim;

import com.alsato.security.antivirus.ui.activity.AntivirusMainActivity;

import java.io.IOException;

public final class BackgroundTask implements Runnable {
   
   public final Object target;
   public final boolean flag;
   public final int kind;
   
   public BackgroundTask(int kind, Object target, boolean flag) {
      this.kind = kind;
      this.target = target;
      this.flag = flag;
   }
   
   @Override
   public final void run() {
         switch (kind) {
            case 0:
               AntivirusMainActivity activity = (AntivirusMainActivity) target;
               boolean flag = this.flag;
               activity.showResultView(flag);
               break;
            default:
               ok.c_2 installations = (ok.c_2) target;
               boolean forceRefresh = this.flag;
               qk.a_2 entry;
               // Reading under the static monitor m keeps this read from overlapping other code
               // synchronised on m, and the object returned by a is released in finally even when
               // c() throws.
               synchronized (ok.c_2.m) {
                  ij.e_2 app = installations.a;
                  app.a();
                  d0.t_2 lock = d0.t_2.a(app.a);
                  try {
                     entry = installations.c.c();
                  } finally {
                     if (lock != null) {
                        lock.b();
                     }
                  }
               }
               qk.a_2 updatedEntry;
               try {
                  // Status 5 or 3 always goes to g; any other status goes to c only when the
                  // refresh is forced or d.a accepts the entry, otherwise the task ends with
                  // nothing changed.
                  if (entry.f() != 5 && entry.f() != 3) {
                     if (!forceRefresh && !installations.d.a(entry)) {
                        return;
                     }
                     updatedEntry = installations.c(entry);
                  } else {
                     updatedEntry = installations.g(entry);
                  }
               } catch (ok.e_2 firebaseInstallationsErr) {
                  installations.h(firebaseInstallationsErr);
                  return;
               }
               installations.d(updatedEntry);
               installations.k(entry, updatedEntry);
               // Status 4 on the new entry also passes its b_3 value to j before the final branch.
               if (updatedEntry.f() == 4) {
                  installations.j(updatedEntry.b_3);
               }
               if (updatedEntry.f() == 5) {
                  installations.h(new ok.e_2());
               } else {
                  int status = updatedEntry.c;
                  // A c field of 1 or 2 becomes an IOException for h; any other value sends the
                  // new entry to i.
                  if (status != 2 && status != 1) {
                     installations.i(updatedEntry);
                  } else {
                     installations.h(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                  }
               }
               break;
         }
   }
}
