// The email providers: index.html lists them, customise.html lets the user choose which.
var PROVIDERS = [
    { name: "Gmail", url: "https://mail.google.com/" },
    { name: "Outlook", url: "https://outlook.live.com/" },
    { name: "Yahoo Mail", url: "https://mail.yahoo.com/" },
    { name: "AOL Mail", url: "https://mail.aol.com/" },
    { name: "iCloud Mail", url: "https://www.icloud.com/mail" },
    { name: "Proton Mail", url: "https://mail.proton.me/" },
    { name: "Zoho Mail", url: "https://mail.zoho.com/" },
    { name: "GMX", url: "https://www.gmx.com/" }
];

// The names chosen on customise.html, kept in the page's storage; none chosen means all.
function chosenProviders() {
    return JSON.parse(localStorage.getItem("chosenProviders") || "[]");
}

function saveChosenProviders(names) {
    localStorage.setItem("chosenProviders", JSON.stringify(names));
}
