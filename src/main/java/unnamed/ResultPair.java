/*
 * Holds a Primary and a Secondary value, fixed at construction in final fields.
 */
package unnamed;

public final class ResultPair {

  public final Primary first;

  public final Secondary second;


  public ResultPair(Primary first, Secondary second) {
      this.first = first;
      this.second = second;
   }

}
