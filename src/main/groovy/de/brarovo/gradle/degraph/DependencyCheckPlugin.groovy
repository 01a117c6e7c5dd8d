/*
 * Registers a `dependencyCheck` extension and creates dependency check tasks once the build script
 * has been evaluated. Both the extension and every task share one configuration object. One task
 * is made per configured source set, or for the android main source set if none are configured.
 * When an assemble task is named in the start parameters, that assemble task depends on the check.
 */
package de.brarovo.gradle.degraph

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.internal.file.collections.SimpleFileCollection

/**
 * Gradle plugin that registers the dependency check extension and creates a
 * dependency check task for each configured source set.
 */
class DependencyCheckPlugin implements Plugin<Project> {

    private static final String TASK_NAME = 'dependencyCheck'
    private static final String TASK_GROUP = 'build'

    @Override
    void apply(final Project project) {
        DependencyCheckConfiguration configuration = new DependencyCheckConfiguration()
        // The extension gets the same configuration instance later handed to each task, so DSL
        // settings reach the tasks.
        project.extensions.create(TASK_NAME, DependencyCheckExtension, project, configuration)

        // Deferred so the build script has filled the configuration before its source sets are
        // read.
        project.afterEvaluate {
            def sources = configuration.sourceSets

            // fall back to the android main source set when none is configured
            if (sources.empty) {
                sources = [project.android.sourceSets.main]
            }

            sources.forEach { source ->
                def name = source.name
                // For example, source set "main" yields task "dependencyCheckMain".
                DependencyCheckTask dependencyCheckTask = project.tasks.create(TASK_NAME + name.capitalize(), DependencyCheckTask)
                dependencyCheckTask.description = "Checks the ${name} sources for module constraints"
                dependencyCheckTask.group = TASK_GROUP
                dependencyCheckTask.configuration = configuration
                dependencyCheckTask.reportFile = new File(project.buildDir, "reports/dependencyCheck/${name}.graphml")
                dependencyCheckTask.classpath = source.hasProperty('output') ? source.output.classesDirs : new SimpleFileCollection(project.getBuildDir())

                // This is a substring match on the start parameter's string form, and Debug is
                // checked first, so it wins when both appear.
                if (project.getGradle().startParameter.toString().contains('assembleDebug')) {
                    project.tasks['assembleDebug'].dependsOn(dependencyCheckTask)
                    // The check is ordered after compilation without forcing compilation to run.
                    dependencyCheckTask.mustRunAfter(project.tasks['compileDebugJavaWithJavac'])
                } else if (project.getGradle().startParameter.toString().contains('assembleRelease')) {
                    project.tasks['assembleRelease'].dependsOn(dependencyCheckTask)
                    dependencyCheckTask.mustRunAfter(project.tasks['compileReleaseJavaWithJavac'])
                }
            }
        }
    }
}
