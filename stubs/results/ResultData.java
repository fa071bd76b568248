// Stand-in for Google Play services (not served here): the value g3.a_2's task answers.
package results;

public class ResultData {
}
