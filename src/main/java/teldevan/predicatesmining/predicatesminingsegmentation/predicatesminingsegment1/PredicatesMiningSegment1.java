/*
 * Builds the segment 1 scorecard entirely in its constructor. It hands the characteristics to the
 * KIE scorecard base class with initial score 0 and the POINTS_BELOW reason code algorithm, then
 * names the target and model kind and fills in the field metadata. Every field is described twice,
 * once as KIE mining and output fields built by the private helpers and once in the plain
 * miningFields and outputFields lists. Inputs age, occupation, residenceState and validLicense are
 * active. score is the target, exposed again as the output Score beside two ranked reason code
 * outputs.
 */
package teldevan.predicatesmining.predicatesminingsegmentation.predicatesminingsegment1;

import java.util.Arrays;
import java.util.List;

import org.kie.pmml.api.enums.DATA_TYPE;
import org.kie.pmml.api.enums.FIELD_USAGE_TYPE;
import org.kie.pmml.api.enums.INVALID_VALUE_TREATMENT_METHOD;
import org.kie.pmml.api.enums.MINING_FUNCTION;
import org.kie.pmml.api.enums.OP_TYPE;
import org.kie.pmml.api.enums.PMML_MODEL;
import org.kie.pmml.api.enums.REASONCODE_ALGORITHM;
import org.kie.pmml.api.enums.RESULT_FEATURE;
import org.kie.pmml.api.models.MiningField;
import org.kie.pmml.api.models.OutputField;
import org.kie.pmml.commons.model.KiePMMLMiningField;
import org.kie.pmml.commons.model.KiePMMLOutputField;
import org.kie.pmml.models.scorecard.model.KiePMMLScorecardModel;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;

/**
 * Scorecard of segment 1: its target "score" is the sum of the partial scores of age,
 * occupation, residenceState and validLicense. It also reports up to two reason codes.
 */
public class PredicatesMiningSegment1 extends KiePMMLScorecardModel {

    public PredicatesMiningSegment1() {
        // Initial score 0; no model baseline, as each characteristic carries its own.
        super("PredicatesMiningSegment1", emptyList(), new PredicatesMiningSegment1Characteristics(), 0, true, REASONCODE_ALGORITHM.POINTS_BELOW, null);
        // Matches the TARGET mining field and the target field of the Score output, which is why
        // the tests read the same total from both score and Score.
        this.targetField = "score";
        this.pmmlMODEL = PMML_MODEL.SCORECARD_MODEL;
        this.miningFunction = MINING_FUNCTION.REGRESSION;
        // No transformation dictionary or local transformations are set, so this model declares no
        // derived fields.
        this.transformationDictionary = null;
        this.localTransformations = null;
        // As in SimpleScorecard, the Kie lists and the plain lists below describe the same fields.
        this.kiePMMLMiningFields = getCreatedKiePMMLMiningFields();
        this.kiePMMLOutputFields = getCreatedKiePMMLOutputFields();
        // age is DOUBLE, so a string input such as "12.5" is converted to 12.5; AS_MISSING treats
        // an invalid value as a missing one, as PMML defines it.
        miningFields.add(new MiningField("age", FIELD_USAGE_TYPE.ACTIVE, null, DATA_TYPE.DOUBLE, null, INVALID_VALUE_TREATMENT_METHOD.AS_MISSING, null, null, asList(), asList()));
        miningFields.add(new MiningField("occupation", FIELD_USAGE_TYPE.ACTIVE, null, DATA_TYPE.STRING, null, INVALID_VALUE_TREATMENT_METHOD.AS_MISSING, null, null, asList(), asList()));
        miningFields.add(new MiningField("residenceState", FIELD_USAGE_TYPE.ACTIVE, null, DATA_TYPE.STRING, null, INVALID_VALUE_TREATMENT_METHOD.AS_MISSING, null, null, asList(), asList()));
        // validLicense is BOOLEAN, so inputs are "true" or "false"; per the tests, true adds 1 and
        // false subtracts 1.
        miningFields.add(new MiningField("validLicense", FIELD_USAGE_TYPE.ACTIVE, null, DATA_TYPE.BOOLEAN, null, INVALID_VALUE_TREATMENT_METHOD.AS_MISSING, null, null, asList(), asList()));
        // The target uses RETURN_INVALID rather than AS_MISSING; callers do not supply it, since
        // the scorecard computes it.
        miningFields.add(new MiningField("score", FIELD_USAGE_TYPE.TARGET, null, DATA_TYPE.DOUBLE, null, INVALID_VALUE_TREATMENT_METHOD.RETURN_INVALID, null, null, asList(), asList()));
        // Score copies the predicted value of target score, so both result keys hold the same
        // number.
        outputFields.add(new OutputField("Score", OP_TYPE.CONTINUOUS, DATA_TYPE.DOUBLE, "score", RESULT_FEATURE.PREDICTED_VALUE, asList()));
        // Reason Code 1 and 2 carry the first and second reported codes; when fewer codes qualify,
        // the later key is absent from the results, as the tests check.
        outputFields.add(new OutputField("Reason Code 1", OP_TYPE.CATEGORICAL, DATA_TYPE.STRING, null, RESULT_FEATURE.REASON_CODE, null));
        outputFields.add(new OutputField("Reason Code 2", OP_TYPE.CATEGORICAL, DATA_TYPE.STRING, null, RESULT_FEATURE.REASON_CODE, null));
    }

    /**
     * Builds the KIE counterparts of the five plain mining fields in the same order. The four
     * active ones share activeField, and only the target is spelled out because its usage type and
     * invalid value treatment differ.
     */
    private List<KiePMMLMiningField> getCreatedKiePMMLMiningFields() {
        return Arrays.asList(activeField("age", DATA_TYPE.DOUBLE),
                activeField("occupation", DATA_TYPE.STRING),
                activeField("residenceState", DATA_TYPE.STRING),
                activeField("validLicense", DATA_TYPE.BOOLEAN),
                KiePMMLMiningField.builder("score", emptyList())
                        .withFieldUsageType(FIELD_USAGE_TYPE.TARGET)
                        .withOpType(null)
                        .withDataType(DATA_TYPE.DOUBLE)
                        .withMissingValueTreatmentMethod(null)
                        .withInvalidValueTreatmentMethod(INVALID_VALUE_TREATMENT_METHOD.RETURN_INVALID)
                        .withMissingValueReplacement(null)
                        .withInvalidValueReplacement(null)
                        .withAllowedValues(asList())
                        .withIntervals(asList())
                        .build());
    }

    /**
     * Every active field gets no op type, no replacements, no allowed values or intervals, and
     * AS_MISSING for invalid values; only the name and data type vary.
     */
    private static KiePMMLMiningField activeField(String name, DATA_TYPE dataType) {
        return KiePMMLMiningField.builder(name, emptyList())
                .withFieldUsageType(FIELD_USAGE_TYPE.ACTIVE)
                .withOpType(null)
                .withDataType(dataType)
                .withMissingValueTreatmentMethod(null)
                .withInvalidValueTreatmentMethod(INVALID_VALUE_TREATMENT_METHOD.AS_MISSING)
                .withMissingValueReplacement(null)
                .withInvalidValueReplacement(null)
                .withAllowedValues(asList())
                .withIntervals(asList())
                .build();
    }

    /**
     * The predicted value output carries rank 1. For the REASON_CODE outputs, rank picks which
     * code of the ordered reason code list is returned.
     */
    private List<KiePMMLOutputField> getCreatedKiePMMLOutputFields() {
        KiePMMLOutputField score = KiePMMLOutputField.builder("Score", emptyList())
                .withResultFeature(RESULT_FEATURE.PREDICTED_VALUE)
                .withTargetField("score")
                .withValue(null)
                .withDataType(DATA_TYPE.DOUBLE)
                .withRank(1)
                .withKiePMMLExpression(null)
                .build();
        return Arrays.asList(score, reasonCode("Reason Code 1", 1), reasonCode("Reason Code 2", 2));
    }

    private static KiePMMLOutputField reasonCode(String name, int rank) {
        return KiePMMLOutputField.builder(name, emptyList())
                .withResultFeature(RESULT_FEATURE.REASON_CODE)
                .withTargetField(null)
                .withValue(null)
                .withDataType(DATA_TYPE.STRING)
                .withRank(rank)
                .withKiePMMLExpression(null)
                .build();
    }
}
