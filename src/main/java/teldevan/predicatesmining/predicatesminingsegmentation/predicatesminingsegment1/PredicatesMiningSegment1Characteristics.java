/*
 * Builds a fixed set of four scorecard characteristics over the fields age, occupation,
 * residenceState and validLicense, and hands them to the KiePMMLCharacteristics base class from
 * the constructor. Each private static factory builds predicates, wraps each predicate in an
 * attribute that carries a partial score, and groups the attributes into one characteristic with a
 * baseline score and a reason code. Names follow the pattern
 * "PredicatesMiningSegment1Characteristics_i_j", where i is the characteristic's position in the
 * constructor list and j is the attribute's position inside that characteristic. The factories
 * share no state, and every value is fixed in code, so each instance gets the same structure.
 */
package teldevan.predicatesmining.predicatesminingsegmentation.predicatesminingsegment1;

import java.util.Arrays;
import java.util.Collections;

import org.kie.pmml.api.enums.ARRAY_TYPE;
import org.kie.pmml.api.enums.BOOLEAN_OPERATOR;
import org.kie.pmml.api.enums.IN_NOTIN;
import org.kie.pmml.api.enums.OPERATOR;
import org.kie.pmml.commons.model.predicates.KiePMMLCompoundPredicate;
import org.kie.pmml.commons.model.predicates.KiePMMLPredicate;
import org.kie.pmml.commons.model.predicates.KiePMMLSimplePredicate;
import org.kie.pmml.commons.model.predicates.KiePMMLSimpleSetPredicate;
import org.kie.pmml.models.scorecard.model.KiePMMLAttribute;
import org.kie.pmml.models.scorecard.model.KiePMMLCharacteristic;
import org.kie.pmml.models.scorecard.model.KiePMMLCharacteristics;

public class PredicatesMiningSegment1Characteristics extends KiePMMLCharacteristics{
	public PredicatesMiningSegment1Characteristics() {
		// The factories must be static because arguments to a super call cannot use instance
		// members. The order of this list matches the hardcoded indices 0 to 3 in every name, so
		// the list order and those name strings have to change together.
		super("PredicatesMiningSegment1Characteristics", Collections.emptyList(), Arrays.asList(getAgeCharacteristic(), getOccupationCharacteristic(), getResidenceStateCharacteristic(), getValidLicenseCharacteristic()));
	}

	private static KiePMMLCharacteristic getAgeCharacteristic() {
		// First age band: an age of at most 5 carries a partial score of 10.
		KiePMMLSimplePredicate ageLessOrEqualPredicate = KiePMMLSimplePredicate.builder("age", Collections.emptyList(), OPERATOR.LESS_OR_EQUAL).withValue(5.0).build();
		KiePMMLAttribute attribute0 = KiePMMLAttribute.builder("PredicatesMiningSegment1Characteristics_0_0", Collections.emptyList(), ageLessOrEqualPredicate).withPartialScore(10.0).withComplexPartialScore(null).build();
		KiePMMLSimplePredicate ageGreaterOrEqualPredicate = KiePMMLSimplePredicate.builder("age", Collections.emptyList(), OPERATOR.GREATER_OR_EQUAL).withValue(5.0).build();
		KiePMMLSimplePredicate ageLessThanPredicate = KiePMMLSimplePredicate.builder("age", Collections.emptyList(), OPERATOR.LESS_THAN).withValue(12.0).build();
		// Joins the two bounds with AND to form the half-open band 5 <= age < 12. For example, age
		// 8 passes both bounds, so this attribute's predicate holds and its partial score is 30.
		KiePMMLCompoundPredicate andPredicate1 = KiePMMLCompoundPredicate.builder(Collections.emptyList(), BOOLEAN_OPERATOR.AND).withKiePMMLPredicates(Arrays.asList(ageGreaterOrEqualPredicate, ageLessThanPredicate)).build();
		KiePMMLAttribute attribute1 = KiePMMLAttribute.builder("PredicatesMiningSegment1Characteristics_0_1", Collections.emptyList(), andPredicate1).withPartialScore(30.0).withComplexPartialScore(null).build();
		KiePMMLSimplePredicate ageFrom13Predicate = KiePMMLSimplePredicate.builder("age", Collections.emptyList(), OPERATOR.GREATER_OR_EQUAL).withValue(13.0).build();
		KiePMMLSimplePredicate ageLessThan44Predicate = KiePMMLSimplePredicate.builder("age", Collections.emptyList(), OPERATOR.LESS_THAN).withValue(44.0).build();
		// Uses the same AND pattern for 13 <= age < 44. Age 30 satisfies both bounds and maps to
		// this attribute's partial score of 40.
		KiePMMLCompoundPredicate andPredicate2 = KiePMMLCompoundPredicate.builder(Collections.emptyList(), BOOLEAN_OPERATOR.AND).withKiePMMLPredicates(Arrays.asList(ageFrom13Predicate, ageLessThan44Predicate)).build();
		KiePMMLAttribute attribute2 = KiePMMLAttribute.builder("PredicatesMiningSegment1Characteristics_0_2", Collections.emptyList(), andPredicate2).withPartialScore(40.0).withComplexPartialScore(null).build();
		KiePMMLSimplePredicate ageFrom45Predicate = KiePMMLSimplePredicate.builder("age", Collections.emptyList(), OPERATOR.GREATER_OR_EQUAL).withValue(45.0).build();
		// The last band has no upper bound, so any age of 45 or more falls under it with a score
		// of 25.
		KiePMMLAttribute attribute3 = KiePMMLAttribute.builder("PredicatesMiningSegment1Characteristics_0_3", Collections.emptyList(), ageFrom45Predicate).withPartialScore(25.0).withComplexPartialScore(null).build();
		// The attributes are listed in ascending age order with a baseline score of 0.0. The
		// reason code "ABZ" is set on the characteristic as a whole, not on each attribute.
		return KiePMMLCharacteristic.builder("PredicatesMiningSegment1Characteristics_0", Collections.emptyList(), Arrays.asList(attribute0, attribute1, attribute2, attribute3)).withBaselineScore(0.0).withReasonCode("ABZ").build();
	}

	private static KiePMMLCharacteristic getOccupationCharacteristic() {
		// Set predicates test membership with IN over a STRING array, so one attribute covers two
		// occupations. An occupation of "ASTRONAUT" satisfies this predicate and gets a score of
		// -10.
		KiePMMLSimpleSetPredicate occupationSkydiverAstronautPredicate = KiePMMLSimpleSetPredicate.builder("occupation", Collections.emptyList(), ARRAY_TYPE.STRING, IN_NOTIN.IN).withValues( Arrays.asList("SKYDIVER", "ASTRONAUT")).build();
		KiePMMLAttribute attribute0 = KiePMMLAttribute.builder("PredicatesMiningSegment1Characteristics_1_0", Collections.emptyList(), occupationSkydiverAstronautPredicate).withPartialScore(-10.0).withComplexPartialScore(null).build();
		KiePMMLSimpleSetPredicate occupationTeacherInstructorPredicate = KiePMMLSimpleSetPredicate.builder("occupation", Collections.emptyList(), ARRAY_TYPE.STRING, IN_NOTIN.IN).withValues( Arrays.asList("TEACHER", "INSTRUCTOR")).build();
		KiePMMLAttribute attribute1 = KiePMMLAttribute.builder("PredicatesMiningSegment1Characteristics_1_1", Collections.emptyList(), occupationTeacherInstructorPredicate).withPartialScore(10.0).withComplexPartialScore(null).build();
		KiePMMLSimpleSetPredicate occupationProgrammerStudentPredicate = KiePMMLSimpleSetPredicate.builder("occupation", Collections.emptyList(), ARRAY_TYPE.STRING, IN_NOTIN.IN).withValues( Arrays.asList("PROGRAMMER", "STUDENT")).build();
		KiePMMLAttribute attribute2 = KiePMMLAttribute.builder("PredicatesMiningSegment1Characteristics_1_2", Collections.emptyList(), occupationProgrammerStudentPredicate).withPartialScore(5.0).withComplexPartialScore(null).build();
		// Each of the three attributes holds two occupations, so the six listed values fall into
		// three score groups: -10, 10 and 5.
		return KiePMMLCharacteristic.builder("PredicatesMiningSegment1Characteristics_1", Collections.emptyList(), Arrays.asList(attribute0, attribute1, attribute2)).withBaselineScore(0.0).withReasonCode("OCC").build();
	}

	private static KiePMMLCharacteristic getResidenceStateCharacteristic() {
		// Residence uses single-value EQUAL predicates instead of a set, with one attribute per
		// state code. Adding another state therefore means adding another predicate and attribute
		// pair.
		KiePMMLSimplePredicate residenceStateApPredicate = KiePMMLSimplePredicate.builder("residenceState", Collections.emptyList(), OPERATOR.EQUAL).withValue("AP").build();
		KiePMMLAttribute attribute0 = KiePMMLAttribute.builder("PredicatesMiningSegment1Characteristics_2_0", Collections.emptyList(), residenceStateApPredicate).withPartialScore(-10.0).withComplexPartialScore(null).build();
		KiePMMLSimplePredicate residenceStateKnPredicate = KiePMMLSimplePredicate.builder("residenceState", Collections.emptyList(), OPERATOR.EQUAL).withValue("KN").build();
		KiePMMLAttribute attribute1 = KiePMMLAttribute.builder("PredicatesMiningSegment1Characteristics_2_1", Collections.emptyList(), residenceStateKnPredicate).withPartialScore(10.0).withComplexPartialScore(null).build();
		KiePMMLSimplePredicate residenceStateTnPredicate = KiePMMLSimplePredicate.builder("residenceState", Collections.emptyList(), OPERATOR.EQUAL).withValue("TN").build();
		KiePMMLAttribute attribute2 = KiePMMLAttribute.builder("PredicatesMiningSegment1Characteristics_2_2", Collections.emptyList(), residenceStateTnPredicate).withPartialScore(5.0).withComplexPartialScore(null).build();
		return KiePMMLCharacteristic.builder("PredicatesMiningSegment1Characteristics_2", Collections.emptyList(), Arrays.asList(attribute0, attribute1, attribute2)).withBaselineScore(0.0).withReasonCode("RES").build();
	}

	private static KiePMMLCharacteristic getValidLicenseCharacteristic() {
		// The predicate value is a Boolean, not a string or a number, so the field is matched
		// against true here and against false in the next predicate. The two cases score 1.0 and
		// -1.0.
		KiePMMLSimplePredicate validLicenseTruePredicate = KiePMMLSimplePredicate.builder("validLicense", Collections.emptyList(), OPERATOR.EQUAL).withValue(true).build();
		KiePMMLAttribute attribute0 = KiePMMLAttribute.builder("PredicatesMiningSegment1Characteristics_3_0", Collections.emptyList(), validLicenseTruePredicate).withPartialScore(1.0).withComplexPartialScore(null).build();
		KiePMMLSimplePredicate validLicenseFalsePredicate = KiePMMLSimplePredicate.builder("validLicense", Collections.emptyList(), OPERATOR.EQUAL).withValue(false).build();
		KiePMMLAttribute attribute1 = KiePMMLAttribute.builder("PredicatesMiningSegment1Characteristics_3_1", Collections.emptyList(), validLicenseFalsePredicate).withPartialScore(-1.0).withComplexPartialScore(null).build();
		// Unlike the other three characteristics, this one sets no reason code and passes null
		// explicitly.
		return KiePMMLCharacteristic.builder("PredicatesMiningSegment1Characteristics_3", Collections.emptyList(), Arrays.asList(attribute0, attribute1)).withBaselineScore(0.0).withReasonCode(null).build();
	}
}
