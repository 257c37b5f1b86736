/*
 * Checks the simple scorecard through ScoreExample, with a runtime built once for all tests. The
 * expected totals follow from an initial score of 5 plus one partial score per input. The reason
 * code cases follow each characteristic's baseline, and the last case shows a missing input
 * raising an exception instead of returning a result code.
 */
package example;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.kie.api.pmml.PMML4Result;
import org.kie.pmml.api.exceptions.KiePMMLException;
import org.kie.pmml.api.runtime.PMMLRuntime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SimpleScorecardTest {

    private static PMMLRuntime runtime;

    @BeforeAll
    static void buildRuntime() {
        runtime = ScoreExample.runtime();
    }

    private static Map<String, Object> score(String input1, String input2) {
        PMML4Result result = ScoreExample.score(runtime, "SimpleScorecard", Map.of("input1", input1, "input2", input2));
        assertEquals("OK", result.getResultCode());
        return result.getResultVariables();
    }

    @Test
    void scoresInitialScorePlusPartialScores() {
        // 5 + (-12 for input1 5) + (32 for input2 0) = 25; only -12 lies below its baseline of 4.
        Map<String, Object> result = score("5", "0");
        assertEquals(25.0, result.get("score"));
        assertEquals(25.0, result.get("Score"));
        assertEquals("Input1ReasonCode", result.get("Reason Code 1"));
        assertFalse(result.containsKey("Reason Code 2"));
    }

    @Test
    void valueEqualToThresholdTakesFirstAttributeOnly() {
        // 5 - 12 - 8: input1 = 10.0 scores only -12, input2 = -5.0 scores only -8
        assertEquals(-15.0, score("10", "-5").get("score"));
    }

    @Test
    void reportsOnlyReasonCodesBelowBaselineInRankOrder() {
        // input1 12 scores 50 and input2 -7 scores -8: 5 + 50 - 8 = 47.
        Map<String, Object> onlyInput2Below = score("12", "-7");
        assertEquals(47.0, onlyInput2Below.get("score"));
        assertEquals("Input2ReasonCode", onlyInput2Below.get("Reason Code 1"));
        assertFalse(onlyInput2Below.containsKey("Reason Code 2"));

        // -12 and -8 both lie 16 below their baselines of 4 and 8; the test expects
        // Input1ReasonCode first.
        Map<String, Object> bothBelow = score("1", "-20");
        assertEquals("Input1ReasonCode", bothBelow.get("Reason Code 1"));
        assertEquals("Input2ReasonCode", bothBelow.get("Reason Code 2"));
    }

    @Test
    void refusesMissingInput() {
        // With input2 absent, evaluation throws KiePMMLException with a message naming the field,
        // instead of returning a result.
        KiePMMLException error = assertThrows(KiePMMLException.class,
                () -> ScoreExample.score(runtime, "SimpleScorecard", Map.of("input1", "5")));
        assertTrue(error.getMessage().contains("input2"), error.getMessage());
    }
}
