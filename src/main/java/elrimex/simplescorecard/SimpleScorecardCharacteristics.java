/*
 * Defines the two characteristics of a scorecard, one for input1 and one for input2. Each is split
 * at a threshold into two attributes with their own partial scores. The constructor builds both
 * through static factories and passes them to the KIE characteristics base class with an empty
 * extension list. Each characteristic contributes the partial score of the attribute its input
 * matches. Its baseline score and reason code let the runtime report it when that partial score
 * falls below the baseline.
 */
package elrimex.simplescorecard;

import java.util.Arrays;

import org.kie.pmml.api.enums.OPERATOR;
import org.kie.pmml.commons.model.predicates.KiePMMLSimplePredicate;
import org.kie.pmml.models.scorecard.model.KiePMMLAttribute;
import org.kie.pmml.models.scorecard.model.KiePMMLCharacteristic;
import org.kie.pmml.models.scorecard.model.KiePMMLCharacteristics;

import static java.util.Collections.emptyList;

public class SimpleScorecardCharacteristics extends KiePMMLCharacteristics {

    public SimpleScorecardCharacteristics() {
        super("SimpleScorecardCharacteristics", emptyList(), Arrays.asList(getInput1Characteristic(),
                        getInput2Characteristic()));
    }

    private static KiePMMLCharacteristic getInput1Characteristic() {
        // This predicate and the GREATER_THAN one below split at the same 10.0, so every numeric
        // input1 matches exactly one attribute; 10.0 itself falls here and scores -12.
        KiePMMLSimplePredicate input1LessOrEqualPredicate = KiePMMLSimplePredicate.builder("input1", emptyList(), OPERATOR.LESS_OR_EQUAL).withValue(10.0).build();
        KiePMMLAttribute attribute0 = KiePMMLAttribute.builder("SimpleScorecardCharacteristics_0_0", emptyList(), input1LessOrEqualPredicate)
                .withPartialScore(-12)
                .withComplexPartialScore(null)
                .build();

        KiePMMLSimplePredicate input1GreaterThanPredicate = KiePMMLSimplePredicate.builder("input1", emptyList(), OPERATOR.GREATER_THAN).withValue(10.0).build();
        KiePMMLAttribute attribute1 = KiePMMLAttribute.builder("SimpleScorecardCharacteristics_0_1", emptyList(), input1GreaterThanPredicate)
                .withPartialScore(50)
                .withComplexPartialScore(null)
                .build();

        // Baseline 4: the attribute scoring -12 lies 16 points below it, so Input1ReasonCode can
        // be reported; the one scoring 50 lies above it and gives no code.
        return KiePMMLCharacteristic.builder("SimpleScorecardCharacteristics_0", emptyList(), Arrays.asList(attribute0, attribute1))
                .withBaselineScore(4)
                .withReasonCode("Input1ReasonCode")
                .build();
    }

    private static KiePMMLCharacteristic getInput2Characteristic() {
        // -5.0 itself matches this attribute, so input2 = -5 scores -8, not 32.
        KiePMMLSimplePredicate input2LessOrEqualPredicate = KiePMMLSimplePredicate.builder("input2", emptyList(), OPERATOR.LESS_OR_EQUAL).withValue(-5.0).build();
        KiePMMLAttribute attribute0 = KiePMMLAttribute.builder("SimpleScorecardCharacteristics_1_0", emptyList(), input2LessOrEqualPredicate)
                .withPartialScore(-8)
                .withComplexPartialScore(null)
                .build();

        KiePMMLSimplePredicate input2GreaterThanPredicate = KiePMMLSimplePredicate.builder("input2", emptyList(), OPERATOR.GREATER_THAN).withValue(-5.0).build();
        KiePMMLAttribute attribute1 = KiePMMLAttribute.builder("SimpleScorecardCharacteristics_1_1", emptyList(), input2GreaterThanPredicate)
                .withPartialScore(32)
                .withComplexPartialScore(null)
                .build();

        // Baseline 8: -8 lies 16 below it, while 32 lies above and gives no code.
        return KiePMMLCharacteristic.builder("SimpleScorecardCharacteristics_1", emptyList(), Arrays.asList(attribute0, attribute1))
                .withBaselineScore(8)
                .withReasonCode("Input2ReasonCode")
                .build();
    }
}
