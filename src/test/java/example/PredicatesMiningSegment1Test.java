/*
 * Checks the segment 1 scorecard end to end through ScoreExample. One runtime is built before all
 * tests, and each case sends four string inputs and expects result code OK. The expected scores
 * are sums of partial scores, traced in the comments.
 */
package example;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.kie.api.pmml.PMML4Result;
import org.kie.pmml.api.runtime.PMMLRuntime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class PredicatesMiningSegment1Test {

    private static PMMLRuntime runtime;

    @BeforeAll
    static void buildRuntime() {
        runtime = ScoreExample.runtime();
    }

    /**
     * Map.of rejects null, so every argument must be a non-null string; the OK check runs before
     * any variable is read.
     */
    private static Map<String, Object> score(String age, String occupation, String residenceState, String validLicense) {
        PMML4Result result = ScoreExample.score(runtime, "PredicatesMiningSegment1",
                Map.of("age", age, "occupation", occupation, "residenceState", residenceState, "validLicense", validLicense));
        assertEquals("OK", result.getResultCode());
        return result.getResultVariables();
    }

    @Test
    void scoresSumOfPartialScoresWithReasonCodes() {
        // 40 - 10 - 10 + 1
        Map<String, Object> result = score("20", "ASTRONAUT", "AP", "true");
        assertEquals(21.0, result.get("score"));
        assertEquals(21.0, result.get("Score"));
        // Only the set of codes is compared, not their order: ASTRONAUT and AP both score -10 and
        // are the two reported.
        assertEquals(Set.of("OCC", "RES"), Set.of(result.get("Reason Code 1"), result.get("Reason Code 2")));
    }

    @Test
    void ageOfFiveTakesFirstAttributeOnlyAndGapScoresNothing() {
        // age + 10 (TEACHER) + 10 (KN) + 1
        assertEquals(31.0, score("5", "TEACHER", "KN", "true").get("score"));
        // 12.5 scores 0 for age: 0 + 10 + 10 + 1 = 21.
        assertEquals(21.0, score("12.5", "TEACHER", "KN", "true").get("score"));
    }

    @Test
    void valuesOutsideEveryAttributeScoreNothing() {
        // 40 (age 20) + 0 + 0 + 1
        assertEquals(41.0, score("20", "DOCTOR", "NY", "true").get("score"));
    }

    @Test
    void falseLicenceScoresMinusOneAndGivesNoReasonCode() {
        Map<String, Object> result = score("20", "TEACHER", "KN", "false");
        // 40 + 10 + 10 - 1 = 59, and none of these partial scores yields a reason code.
        assertEquals(59.0, result.get("score"));
        assertFalse(result.containsKey("Reason Code 1"));
    }

    @Test
    void ageNeverGivesReasonCode() {
        // age in the gap scores 0, level with its baseline: only OCC lies below
        Map<String, Object> result = score("12.5", "SKYDIVER", "TN", "true");
        // Age contributes 0, and OCC is the only code reported, so Reason Code 2 is absent.
        assertEquals(-4.0, result.get("score"));
        assertEquals("OCC", result.get("Reason Code 1"));
        assertFalse(result.containsKey("Reason Code 2"));
    }
}
