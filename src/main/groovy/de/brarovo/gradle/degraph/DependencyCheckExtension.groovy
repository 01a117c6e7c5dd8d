package de.brarovo.gradle.degraph

import org.gradle.api.Project

/**
 * The `dependencyCheck { ... }` block; it fills the shared configuration.
 */
class DependencyCheckExtension {

    private final DependencyCheckConfiguration configuration

    DependencyCheckExtension(final Project project, final DependencyCheckConfiguration configuration) {
        this.configuration = configuration
    }

    void sourceSets(Object... sources) { configuration.sourceSets.addAll(sources) }

    // including, excluding, withSlicing, allow, allowDirect: kept for degraph's ConstraintBuilder
    def methodMissing(String name, args) { configuration.constraints << { it."$name"(*args) } }
}
