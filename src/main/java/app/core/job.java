/*
 * Ranks one candidate against selection options and a selected language. The constructor derives
 * flags from G.d, finds the best preferred-language match and sets an eligibility value H, which
 * c() returns; g orders two candidates field by field.
 */
package app.core;

public final class job extends lob implements Comparable {
    public final boolean I;
    public final boolean J;
    public final boolean K;
    public final int L;
    public final int M;
    public final int N;
    public final int O;
    public final int H;

    public job(int index, un8 group, int position, eob options, int support, String selectedLanguage) {
        super(index, group, position);
        int ineligible = 0;
        I = pob.h(support, false);
        int flags = G.d;
        J = 1 == (flags & 1);
        K = (flags & 2) != 0;
        ada languages;
        // An empty options.g is replaced by a one-entry list from ada.v, so the loop below still
        // scores once; the eligibility test still checks the original options.g.
        if (options.g.isEmpty()) {
            languages = ada.v("");
        } else {
            languages = options.g;
        }
        int languageIndex = 0;
        int languageScore;
        // First language with a positive match score wins.
        while (true) {
            // L and M record the first entry that scores above zero. With scores 0, 3, 5 the loop
            // stops at index 1, giving L = 1 and M = 3; with no such entry, L = Integer.MAX_VALUE
            // and M = 0.
            if (languageIndex >= languages.size()) {
                languageIndex = Integer.MAX_VALUE;
                languageScore = 0;
                break;
            }
            languageScore = pob.f(G, (String) languages.get(languageIndex), false);
            if (languageScore > 0) {
                break;
            }
            languageIndex++;
        }
        L = languageIndex;
        M = languageScore;
        N = Integer.bitCount(0);
        boolean noLanguage = pob.g(selectedLanguage) == null;
        O = pob.f(G, selectedLanguage, noLanguage);
        // eligible is 1 when M > 0, J holds, K holds with O > 0, or options.g is empty with N > 0.
        // For example M = 0, a non-empty options.g, J false, K true and O = 2 still gives 1, and H
        // then also needs pob.h(support, options.o).
        int eligible = M <= 0 && (!options.g.isEmpty() || N <= 0) && !J && (!K || O <= 0) ? 0 : 1;
        H = pob.h(support, options.o) && eligible != 0 ? 1 : ineligible;
    }

    @Override
    public final int c() {
        return H;
    }

    @Override
    public final int compareTo(Object other) {
        return g((job) other);
    }

    @Override
    public final boolean e(lob other) {
        return false;
    }

    public final int g(job other) {
        sca chain = sca.a.d(I, other.I);
        Integer rank = L;
        Integer otherRank = other.L;
        zda baseOrder = yda.D;
        kea rankOrder = kea.D;
        sca result = chain.c(rank, otherRank, rankOrder).b(M, other.M).b(N, other.N).d(J, other.J)
                .c(K, other.K, M != 0 ? rankOrder : baseOrder).b(O, other.O);
        return (N == 0 ? result.e() : result).a();
    }
}
