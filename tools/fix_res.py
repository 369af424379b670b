"""Makes an AAR's res/ readable by aapt v1 (see README): ids as items, no android:lStar,
no format on android: attributes, ids declared where layouts use them, no folders past API 30, percent dimens as fractions, and material's <macro> values put in where they are used."""
import os, re, shutil, sys

root = sys.argv[1]
# Debian's framework-res.apk is older than API 31: qualifiers past it name resources it lacks
for d in os.listdir(root):
    if re.search(r'-v3\d', d):
        shutil.rmtree(os.path.join(root, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macros = {}
fractions = set()
for p in files:
    fractions.update(re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', open(p, encoding='utf-8').read()))
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
        macros[name] = value
for p in files:
    s = open(p, encoding='utf-8').read()
    t = s.replace('<id name=', '<item type="id" name=')
    t = '\n'.join(l for l in t.split('\n') if 'android:lStar' not in l and '<macro ' not in l)
    t = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', t)
    if os.sep + 'values' not in p:
        t = t.replace('"@id/', '"@+id/')
    t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<fraction name="\1">\2</fraction>', t)
    for f in fractions:
        t = t.replace('@dimen/' + f + '<', '@fraction/' + f + '<')
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
