package de.brarovo.gradle.degraph

import de.schauderhaft.degraph.check.Check
import de.schauderhaft.degraph.writer.Writer
import org.gradle.api.DefaultTask
import org.gradle.api.GradleException
import org.gradle.api.file.FileCollection
import org.gradle.api.tasks.TaskAction

/**
 * Checks the classes against the constraints and writes the GraphML report.
 */
class DependencyCheckTask extends DefaultTask {

    DependencyCheckConfiguration configuration
    File reportFile
    FileCollection classpath

    @TaskAction
    void check() {
        reportFile.parentFile.mkdirs()
        def builder = Check.customClasspath(classpath.asPath).printTo(reportFile.path)
        configuration.constraints.each { builder = it(builder) }
        def result = Check.violationFree().apply(builder)
        if (!result.matches()) {
            throw new GradleException(result.failureMessage())
        }
        // degraph writes the report only on a violation
        reportFile.text = new Writer().toXml(builder.configuration().createGraph())
    }
}
