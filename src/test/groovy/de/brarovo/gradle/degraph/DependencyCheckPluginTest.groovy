/*
 * Integration tests copy the example project into a temporary directory, edit its build script,
 * run Gradle as a subprocess and judge it by exit status and combined output. The helper keeps
 * that output in a field so assertion messages and later pattern checks can read it.
 */
package de.brarovo.gradle.degraph

import org.junit.Test

class DependencyCheckPluginTest {

    String output

    // Runs Gradle on an edited copy of the example; true when it passes. Each run leaves a report.
    boolean gradle(Closure edit, List tasks) {
        def dir = File.createTempDir()
        ['cp', '-r', 'example', 'stubs', 'target', dir.path].execute().waitFor()
        def script = new File(dir, 'example/build.gradle')
        script.text = edit(script.text)
        def process = new ProcessBuilder(['gradle', '-p', script.parent] + tasks).redirectErrorStream(true).start()
        // Reading the merged stream to its end before waitFor keeps the child from blocking on a
        // full pipe.
        output = process.text
        assert new File(dir, 'example/build/reports/dependencyCheck/main.graphml').text.contains('example.impl.Impl')
        process.waitFor() == 0
    }

    @Test
    void keptConstraintsPass() {
        assert gradle({ it }, ['compileTestJava', 'dependencyCheckMain']) : output
    }

    @Test
    void androidMainIsCheckedAfterCompileOnAssembleAndViolationFails() {
        def android = { it.replace('sourceSets project.sourceSets.main', '') }
        assert gradle(android, ['assembleDebug']) : output
        assert output =~ /(?s)compileDebugJavaWithJavac.*dependencyCheckMain/
        // The >> composition applies the android edit first, then swaps the two names.
        assert !gradle(android >> { it.replace("'impl', 'api'", "'api', 'impl'") }, ['assembleRelease'])
        assert output =~ /(?s)compileReleaseJavaWithJavac.*dependencyCheckMain FAILED.*impl -> api/
    }
}
