/*
 * Defines a fixed scorecard regression model for the KIE PMML runtime, all wired up in its
 * constructor. The constructor passes a name, a characteristics object and reason-code settings to
 * the base scorecard model, then sets the target field, model kind and mining function. It
 * declares the same three mining fields twice: once as runtime KiePMML objects built by the two
 * private helpers, and once as API descriptors added to inherited lists. The fields are two double
 * inputs and a double target named "score". It also declares three outputs twice: the predicted
 * score and two reason codes. Both copies must be edited together so they stay consistent.
 */
package elrimex.simplescorecard;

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
 * The model's structure is fixed in code, so callers only need the no-argument constructor.
 */
public class SimpleScorecard extends KiePMMLScorecardModel {

    public SimpleScorecard() {
        // Scoring is delegated to SimpleScorecardCharacteristics, and POINTS_BELOW is the chosen
        // reason-code algorithm.
        super("SimpleScorecard", emptyList(), new SimpleScorecardCharacteristics(), 5, true, REASONCODE_ALGORITHM.POINTS_BELOW, null);
        // Must match the name of the TARGET mining field and the targetField of the "Score"
        // output, or the predicted value would not link to the target.
        this.targetField = "score";
        this.pmmlMODEL = PMML_MODEL.SCORECARD_MODEL;
        this.miningFunction = MINING_FUNCTION.REGRESSION;
        this.transformationDictionary = null;
        this.localTransformations = null;
        // The helpers do not depend on instance state, so calling them here, after super returns,
        // only fills these two inherited fields.
        this.kiePMMLMiningFields = getCreatedKiePMMLMiningFields();
        this.kiePMMLOutputFields = getCreatedKiePMMLOutputFields();
        // An invalid input1 or input2 value is handled as missing rather than rejected.
        miningFields.add(new MiningField("input1", FIELD_USAGE_TYPE.ACTIVE, null, DATA_TYPE.DOUBLE, null, INVALID_VALUE_TREATMENT_METHOD.AS_MISSING, null, null, asList(), asList()));
        miningFields.add(new MiningField("input2", FIELD_USAGE_TYPE.ACTIVE, null, DATA_TYPE.DOUBLE, null, INVALID_VALUE_TREATMENT_METHOD.AS_MISSING, null, null, asList(), asList()));
        // Unlike the inputs, an invalid target value is reported as invalid instead of being
        // treated as missing.
        miningFields.add(new MiningField("score", FIELD_USAGE_TYPE.TARGET, null, DATA_TYPE.DOUBLE, null, INVALID_VALUE_TREATMENT_METHOD.RETURN_INVALID, null, null, asList(), asList()));
        outputFields.add(new OutputField("Score", OP_TYPE.CONTINUOUS, DATA_TYPE.DOUBLE, "score", RESULT_FEATURE.PREDICTED_VALUE, asList()));
        // Reason-code outputs have no target field; which reason each one reports is set by its
        // rank in the runtime output list built below.
        outputFields.add(new OutputField("Reason Code 1", OP_TYPE.CATEGORICAL, DATA_TYPE.STRING, null, RESULT_FEATURE.REASON_CODE, null));
        outputFields.add(new OutputField("Reason Code 2", OP_TYPE.CATEGORICAL, DATA_TYPE.STRING, null, RESULT_FEATURE.REASON_CODE, null));
    }
    
    /**
     * Builds the runtime copies of the three mining fields, in the same order and with the same
     * settings as the API descriptors in the constructor.
     */
    private List<KiePMMLMiningField> getCreatedKiePMMLMiningFields() {
        KiePMMLMiningField input1 = KiePMMLMiningField.builder("input1", emptyList())
                .withFieldUsageType(FIELD_USAGE_TYPE.ACTIVE)
                .withOpType(null)
                .withDataType(DATA_TYPE.DOUBLE)
                .withMissingValueTreatmentMethod(null)
                .withInvalidValueTreatmentMethod(INVALID_VALUE_TREATMENT_METHOD.AS_MISSING)
                .withMissingValueReplacement(null)
                .withInvalidValueReplacement(null)
                .withAllowedValues(asList())
                .withIntervals(asList())
                .build();
        KiePMMLMiningField input2 = KiePMMLMiningField.builder("input2", emptyList())
                .withFieldUsageType(FIELD_USAGE_TYPE.ACTIVE)
                .withOpType(null)
                .withDataType(DATA_TYPE.DOUBLE)
                .withMissingValueTreatmentMethod(null)
                .withInvalidValueTreatmentMethod(INVALID_VALUE_TREATMENT_METHOD.AS_MISSING)
                .withMissingValueReplacement(null)
                .withInvalidValueReplacement(null)
                .withAllowedValues(asList())
                .withIntervals(asList())
                .build();
        KiePMMLMiningField score = KiePMMLMiningField.builder("score", emptyList())
                .withFieldUsageType(FIELD_USAGE_TYPE.TARGET)
                .withOpType(null)
                .withDataType(DATA_TYPE.DOUBLE)
                .withMissingValueTreatmentMethod(null)
                .withInvalidValueTreatmentMethod(INVALID_VALUE_TREATMENT_METHOD.RETURN_INVALID)
                .withMissingValueReplacement(null)
                .withInvalidValueReplacement(null)
                .withAllowedValues(asList())
                .withIntervals(asList())
                .build();
        // Arrays.asList returns a fixed-size list, so adding or removing fields later through
        // kiePMMLMiningFields throws UnsupportedOperationException.
        return Arrays.asList(input1, input2, score);
    }

    /**
     * Builds the runtime output fields that match the three OutputField descriptors added in the
     * constructor.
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
        // Rank 1 selects the highest-ranked reason code under the configured algorithm.
        KiePMMLOutputField reasoncode1 = KiePMMLOutputField.builder("Reason Code 1", emptyList())
                .withResultFeature(RESULT_FEATURE.REASON_CODE)
                .withTargetField(null)
                .withValue(null)
                .withDataType(DATA_TYPE.STRING)
                .withRank(1)
                .withKiePMMLExpression(null)
                .build();
        // Rank 2 selects the second reason code, so the two outputs report different reasons.
        KiePMMLOutputField reasoncode2 = KiePMMLOutputField.builder("Reason Code 2", emptyList())
                .withResultFeature(RESULT_FEATURE.REASON_CODE)
                .withTargetField(null)
                .withValue(null)
                .withDataType(DATA_TYPE.STRING)
                .withRank(2)
                .withKiePMMLExpression(null)
                .build();
        // This list is fixed-size as well, and it is ordered like the output descriptors.
        return Arrays.asList(score, reasoncode1, reasoncode2);
    }
}
