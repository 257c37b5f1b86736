package example;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.drools.compiler.builder.impl.KnowledgeBuilderImpl;
import org.drools.compiler.lang.descr.PackageDescr;
import org.kie.api.io.ResourceType;
import org.kie.api.pmml.PMML4Result;
import org.kie.api.pmml.PMMLRequestData;
import org.kie.pmml.api.runtime.PMMLRuntime;
import org.kie.pmml.commons.model.KiePMMLModel;
import org.kie.pmml.evaluator.api.container.PMMLPackage;
import org.kie.pmml.evaluator.assembler.container.PMMLPackageImpl;
import org.kie.pmml.evaluator.core.PMMLContextImpl;
import org.kie.pmml.evaluator.core.executor.PMMLModelEvaluatorFinderImpl;
import org.kie.pmml.evaluator.core.service.PMMLRuntimeInternalImpl;
import org.kie.pmml.evaluator.core.utils.PMMLRequestDataBuilder;

import elrimex.simplescorecard.SimpleScorecard;
import teldevan.predicatesmining.predicatesminingsegmentation.predicatesminingsegment1.PredicatesMiningSegment1;

/**
 * Scores one of the project's compiled models with the KIE PMML runtime.
 * Usage: MODEL field=value [field=value ...]
 */
public class ScoreExample {

    /**
     * Builds the runtime over the project's models, each held in a PMML package named after the
     * model's Java package, as the KIE assembler does for models it compiles itself.
     */
    public static PMMLRuntime runtime() {
        List<KiePMMLModel> models = Arrays.asList(new SimpleScorecard(), new PredicatesMiningSegment1());
        KnowledgeBuilderImpl kbuilder = new KnowledgeBuilderImpl();
        for (KiePMMLModel model : models) {
            // getOrCreatePackageRegistry and computeIfAbsent reuse an existing package, so two
            // models in the same Java package share one PMMLPackage rather than replacing each
            // other.
            PMMLPackage pmmlPackage = kbuilder.getOrCreatePackageRegistry(new PackageDescr(model.getKModulePackageName()))
                    .getPackage().getResourceTypePackages()
                    .computeIfAbsent(ResourceType.PMML, type -> new PMMLPackageImpl());
            pmmlPackage.add(model);
        }
        // The kie base is built from the registries filled above, so every model must be added
        // before this call.
        return new PMMLRuntimeInternalImpl(kbuilder.newKieBase(), new PMMLModelEvaluatorFinderImpl());
    }

    /** Evaluates the named model; each value is a string that the runtime converts to its field's data type. */
    public static PMML4Result score(PMMLRuntime runtime, String modelName, Map<String, String> inputs) {
        PMMLRequestDataBuilder builder = new PMMLRequestDataBuilder("ScoreExample", modelName);
        // Only fields present in inputs are added; a model field left out reaches the runtime as
        // absent, which SimpleScorecardTest expects to throw.
        inputs.forEach((field, value) -> builder.addParameter(field, value, String.class));
        PMMLRequestData requestData = builder.build();
        return runtime.evaluate(modelName, new PMMLContextImpl(requestData));
    }

    public static void main(String[] args) {
        if (args.length == 0) {
            System.err.println("Usage: MODEL field=value [field=value ...]");
            // Exiting here keeps args[0] below from being read on an empty array.
            System.exit(2);
        }
        Map<String, String> inputs = new LinkedHashMap<>();
        for (String arg : Arrays.copyOfRange(args, 1, args.length)) {
            // Limit 2 splits at the first '=' only: "a=b=c" gives field "a" and value "b=c". An
            // argument without '=' maps to an empty string, and a repeated field keeps its last
            // value.
            String[] pair = arg.split("=", 2);
            inputs.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        PMML4Result result = score(runtime(), args[0], inputs);
        System.out.println("result code: " + result.getResultCode());
        result.getResultVariables().forEach((name, value) -> System.out.println(name + "=" + value));
    }
}
