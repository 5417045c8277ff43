// Stand-in for androidx.work (WorkerParameters) that dead SDK branches name: plain.
package androidx.work;

public class WorkerParameters {
}
