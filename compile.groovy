// gmavenplus configScript: compiles against the jars of Debian's gradle on the PATH
def bin = ['sh', '-c', 'dirname $(readlink -f $(which gradle))'].execute().text.trim()
configuration.classpathList = new File(bin, '../lib').listFiles()*.path + ['groovy-all', 'slf4j-api'].collect { bin + "/../../java/${it}.jar" }
