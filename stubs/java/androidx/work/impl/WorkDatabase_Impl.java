// Stand-in for androidx.work (impl.WorkDatabase_Impl) that dead SDK branches of ResourceHolder name: plain.
package androidx.work.impl;

import unnamed.BaseDatabase;

public class WorkDatabase_Impl extends BaseDatabase {
}
