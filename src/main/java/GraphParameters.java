// contains parameters of the synthetic process of process generation
// N=nodes number, P=edge prob, D=duration of active intervals, S= sync prop

class GraphParameters {
  /**
   * Package-private fields that hold Java's default zero until they are set.
   */
  int N;
  int P;
  int D;
  double S;
}
